/*
 * Shows a patient's case as three pages (visit, operation and follow-up records) under a tab bar,
 * each fragment built from the hospital-number id and edit flag in the launching intent. initView
 * runs its steps in order: register for tab switching, read the extras, build the fragment list,
 * then give it to the pager. The tab listener keeps mTabSelectedPosition and the right icon in
 * step with the page, and onInitClick uses that position to open a share popup on page 0 or start
 * an add screen on pages 1 and 2. sendContent stores the share link and doctor name, and switchTl
 * jumps to the follow-up page.
 */
package com.bririvia.bone.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bririvia.bone.R;
import com.bririvia.bone.adapter.PatientDetailAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.fragment.FollowRecordFragment;
import com.bririvia.bone.fragment.OperationRecordFragment;
import com.bririvia.bone.fragment.SeeDoctorRecordFragment;
import com.bririvia.bone.utils.ShareUtil;
import com.bririvia.bone.utils.UIUtils;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 病例
 */

public class PatientCaseActivity extends BaseActivity implements SeeDoctorRecordFragment.SendListener, PostoperationReceiptsActivity.SwitchTabLayout {

    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.iv_add)
    ImageView mIvRight;
    private Intent mIntent;
    private String mHospNumId;
    private String mHospNum;
    private String mPatientName;
    private String mGender;
    private String mAge;
    private PopupWindow popWindow;
    /**
     * Only the value "0" keeps the add icon visible on pages 1 and 2.
     */
    private String mCanChange;
    /**
     * Starts at 0 to match the pager's first page and changes only in the tab listener.
     */
    private int mTabSelectedPosition = 0;
    /**
     * mShareUrl and mDoctorName are filled in by sendContent.
     */
    private String mShareUrl = "";
    private String mDoctorName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_case;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("病例");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setBackgroundResource(R.mipmap.right_share);
        mIvRight.setOnClickListener(this);
        //监听跳转tabLayout(在手术回执单中)
        PostoperationReceiptsActivity.startSwitchTabLayout(this);
        // Extras must be read before initFragment, because each fragment is built with mHospNumId
        // and mCanChange.
        initIntent();
        initFragment();
        // Needs mListFragment, so it must come after initFragment.
        initTabLayout();
    }

    //接收上个页面传来的数据
    private void initIntent() {
        mIntent = getIntent();
        mHospNumId = mIntent.getStringExtra("hospnumId");
        mHospNum = mIntent.getStringExtra("hospNum");
        mPatientName = mIntent.getStringExtra("patientName");
        mGender = mIntent.getStringExtra("gender");
        mCanChange = mIntent.getStringExtra("canChange");
        mAge = mIntent.getStringExtra("age");
        // type is -1 when the extra is missing, so only an explicit 2 opens on the follow-up page.
        type = mIntent.getIntExtra("type", -1);
    }

    //往mListFragment里添加Fragment
    private void initFragment() {
        mListFragment = new ArrayList<>();
        mListFragment.add(new SeeDoctorRecordFragment(mHospNumId, mCanChange));
        mListFragment.add(new OperationRecordFragment(mHospNumId, mCanChange));
        mListFragment.add(new FollowRecordFragment(mHospNumId, mCanChange));
    }

    //初始化TabLayout
    private void initTabLayout() {
        // The adapter keeps list order, so tab positions 0, 1 and 2 map to the three fragments
        // added above.
        pagerAdapter = new PatientDetailAdapter(getSupportFragmentManager(), this, mListFragment);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager links tab and page selection, so swiping a page also fires the
        // listener below.
        tabLayout.setupWithViewPager(viewPager);
        // Fixed(不可滚动) Scrollable(可滚动)
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mTabSelectedPosition = tab.getPosition();
                // Example: with mCanChange "1", selecting tab 1 swaps in the add image and hides
                // the icon, and going back to tab 0 shows it again with the share image; with "0"
                // the icon stays visible on every tab.
                if (tab.getPosition() == 0) {//选择就诊记录
                    mIvRight.setBackgroundResource(R.mipmap.right_share);
                    mIvRight.setVisibility(View.VISIBLE);
                } else {//选择了手术记录或随访卡片
                    mIvRight.setBackgroundResource(R.mipmap.top_right_add);
                    if (!"0".equals(mCanChange))//mCanChange不为"0"时,隐藏右上角的add
                        mIvRight.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //当前page置为2，(type== 2表示点进随访卡片)
        if (type == 2) {
            // After the listener, so the jump sets mTabSelectedPosition and the add button.
            viewPager.setCurrentItem(2);
        }
    }

    @OnClick({R.id.tv_title_back, R.id.iv_add})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.iv_add:
                // A nonzero position means an add screen is opened; page 0 shows the share popup
                // instead.
                if (mTabSelectedPosition != 0) {
                    Intent intent = new Intent();
                    if (mTabSelectedPosition == 1) {//选择了手术记录
                        intent.setClass(mActivity, PatientOperationCaseActivity.class);
                        // The brand and anesthesia lists are forwarded as they stand in the fields
                        // below.
                        intent.putExtra("brandid", brandIds).putExtra("brandNames", brandNames).putExtra("anesth", anesth);
                    } else if (mTabSelectedPosition == 2) {//选择了随访卡片
                        intent.setClass(mActivity, PostoperationVisitActivity.class);
                    }
                    // Both target screens get the same patient extras.
                    intent.putExtra("hospnumId", mHospNumId);
                    intent.putExtra("hospNum", mHospNum);
                    intent.putExtra("patientName", mPatientName);
                    intent.putExtra("gender", mGender);
                    intent.putExtra("age", mAge);
                    startActivity(intent);
                    break;
                } else {
                    showPopupWindow();
                    break;
                }
            // These ids belong to the popup content, not to @OnClick; they arrive here because
            // showPopupWindow sets this activity as their click listener.
            case R.id.tv_qq:
                dismissPopWindow();
                // The number picks the platform in ShareUtil: 0 for tv_qq, 2 for mTV_weixin, 3 for
                // mTV_weixin_pyq.
                share(0);
                break;
            case R.id.mTV_weixin:
                share(2);
                dismissPopWindow();
                break;
            case R.id.mTV_weixin_pyq:
                dismissPopWindow();
                share(3);
                break;
        }
    }

    private void share(int position) {//position为分享的平台
        UMImage image = new UMImage(mContext, R.mipmap.ic_launcher);
        // Uses whatever link sendContent last stored.
        UMWeb web = new UMWeb(mShareUrl);
        web.setTitle("骨先生");
        web.setThumb(image);  //缩略图
        web.setDescription("您的好友" + mDoctorName + "医生给您分享了一个病例,快快查看~");
        //调用共享功能并传入要分享的内容
        ShareUtil.directShare(mActivity, position, web);
    }

    private void showPopupWindow() {
        View contentView = View.inflate(mContext, R.layout.news_detail_more, null);
        // 设置按钮关联 PopupWindow的点击事件
        contentView.findViewById(R.id.mTV_weixin).setOnClickListener(this);
        contentView.findViewById(R.id.mTV_weixin_pyq).setOnClickListener(this);
        contentView.findViewById(R.id.tv_qq).setOnClickListener(this);
        contentView.findViewById(R.id.mTV_zhannei).setOnClickListener(this);
        contentView.findViewById(R.id.mTV_soucang).setOnClickListener(this);
        contentView.findViewById(R.id.mTV_cancel_soucang).setOnClickListener(this);
        // A new popup is built on each call and replaces the reference to any earlier one.
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setOutsideTouchable(true);
        //获得焦点
        popWindow.setFocusable(true);
        // Runs on any dismissal, including a touch outside the popup, which setOutsideTouchable
        // allows.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复背景亮度
                UIUtils.makeWindowLight(PatientCaseActivity.this);
            }
        });
        //想显示透明背景，1.背景图片 2.背景颜色 ,背景颜色需要传入Drawable
        popWindow.setBackgroundDrawable(new ColorDrawable(UIUtils.getColor(mContext, R.color.transparent)));
        //在哪个view的下面显示
        popWindow.showAsDropDown(findViewById(R.id.iv_add), 0, dip2px(15));
        // Dims the screen after showing; the dismiss listener undoes it.
        UIUtils.makeWindowDark(this);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(int dip) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 15 dip at density 1.5 gives 22.5 + 0.5 = 23 px, and at
        // density 2.0 gives 30.5, truncated to 30.
        return (int) (dip * scale + 0.5f);
    }

    /**
     * 关闭当前页面的popwindow
     */
    private void dismissPopWindow() {
        // The guard and the reset to null make a second call do nothing.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            UIUtils.makeWindowLight(this);
            popWindow = null;
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player takes the back press, the activity stays open.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any playing videos are released when the activity leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    //接收分享用的病例id和医生姓名
    @Override
    public void sendContent(String id, String doctorName) {
        // The prefix is reassigned before the id is appended, so a later call replaces the earlier
        // id instead of adding to it.
        mShareUrl = "https://www.case-share.example/bone/app/patient/fxpatient.json?hospid=";
        mShareUrl = mShareUrl + id;
        mDoctorName = doctorName;
    }

    //用于跳转tableLayout在手术回执页面添加随访时触发
    @Override
    public void switchTl() {
        // Through the tab link set up in initTabLayout, this also fires the tab listener, which
        // sets mTabSelectedPosition to 2 and shows the add image.
        viewPager.setCurrentItem(2);
    }

    /**
     * These three lists go out as extras when the operation screen is opened from page 1.
     */
    ArrayList<String> brandIds = new ArrayList<String>();
    ArrayList<String> brandNames = new ArrayList<String>();
    ArrayList<String> anesth = new ArrayList<String>();
    List<Fragment> mListFragment;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    private PatientDetailAdapter pagerAdapter;
    @Bind(R.id.sliding_tabs)
    TabLayout tabLayout;
    /**
     * Set from the "type" extra in initIntent; 2 opens the follow-up page.
     */
    private int type;
}
