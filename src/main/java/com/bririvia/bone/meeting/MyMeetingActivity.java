package com.bririvia.bone.meeting;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyMeetingActivity extends BaseActivity {
    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.tv_title_back)
    TextView tvTitleBack;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.ib_right)
    ImageButton ibRight;
    @Bind(R.id.right_text)
    TextView rightText;
    @Bind(R.id.mTabLayout)
    TabLayout myTabLayout;
    @Bind(R.id.right_text_text)
    TextView mRightTextText;
    @Bind(R.id.iv_add)
    ImageView mIvAdd;
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * titleList and framentlist run in parallel: entry i of one is the title for entry i of the
     * other, so a new tab must be added to both at the same index.
     */
    private List<String> titleList;//标题集合
    private List<Fragment> framentlist;// Fragment集合
    @Bind(R.id.activity_my_meeting)
    LinearLayout activityMyMeeting;
    @Override
    protected void initView() {
        setTitleText("我的会议");
        onShowTitleBack(true);
        // Starts visible because the pager opens on tab 0, the organized-meetings tab. The tab
        // listener below hides it on the other tab.
        mRightTextText.setVisibility(View.VISIBLE);
        mRightTextText.setText("发布会议");
        mRightTextText.setOnClickListener(this);
        initData();
    }

    private void initData() {
        //一、增加tabLayout的Tab
        //  1设置数据源标题集合
        titleList = new ArrayList<String>();
        //初始化Fragment集合
        framentlist = new ArrayList<Fragment>();
        framentlist.add(new MySetUpMeetingFragment());
        framentlist.add(new MySignUpMeetingFragment());
        titleList.add("我组织的会议");
        titleList.add("我关注的会议");

        // 2把数据源设置给viewpager
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), framentlist, titleList));
        // 3把TabLayout和viewpager关联
        myTabLayout.setupWithViewPager(mViewPager);
        // Visibility depends only on the tab just selected: position 0 shows the publish text, and
        // position 1 hides it. The unselected and reselected callbacks therefore need no action.
        myTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position == 0) {
                    mRightTextText.setVisibility(View.VISIBLE);
                } else {
                    mRightTextText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_meeting;
    }
    @OnClick(R.id.right_text_text)
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.right_text_text:
                //发布会议
                startActivity(new Intent(mActivity, AnnounceMettingActivity.class));
                break;
        }
    }
}
