/*
 * Drives a doctor's home screen: an image carousel fed by the server, a greeting with surgery,
 * case and follow-up counts, a list of public videos, and shortcut tiles that open other screens.
 * initView sizes the carousel and list and starts the carousel and video requests once. onResume
 * refetches the counts and the doctor's profile every time the fragment comes back, so both
 * reflect changes made on other screens. The status string from the counts request and the profile
 * from the profile request are kept in fields and read later by the click handlers. Those handlers
 * show a toast if the profile has not arrived yet.
 */
package com.bririvia.bone.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.bririvia.bone.R;
import com.bririvia.bone.adapter.HomeVideoAdapter;
import com.bririvia.bone.base.BaseFragment;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.home.DoctorContactsListActivity;
import com.bririvia.bone.home.FollowRemindActivity;
import com.bririvia.bone.home.FollowVisityActivity;
import com.bririvia.bone.home.MyOperationActivity;
import com.bririvia.bone.home.PatientContactsListActivity;
import com.bririvia.bone.home.PatientListActivity;
import com.bririvia.bone.home.SearchVideoActivity;
import com.bririvia.bone.hotvideo.HotVideoActivity;
import com.bririvia.bone.login.LoginRegisterActivity;
import com.bririvia.bone.meeting.HotMeetingActivity;
import com.bririvia.bone.meeting.HotMeetingDetailActivity;
import com.bririvia.bone.meeting.HotMeetingDetailH5Activity;
import com.bririvia.bone.meeting.LiveDetailActivity;
import com.bririvia.bone.modle.BannerBean;
import com.bririvia.bone.modle.HomeBean;
import com.bririvia.bone.modle.HomeVideoListBean;
import com.bririvia.bone.modle.PersonInfoBean;
import com.bririvia.bone.myself.PersonalDataActivity;
import com.bririvia.bone.news.NewsDetailActivity;
import com.bririvia.bone.utils.DialogUtils;
import com.bririvia.bone.utils.GlideImageLoader;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.SystemUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.utils.Urls;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment {
    /**
     * Set by the binder during bind and nulled in its unbind, so these fields hold views only
     * between the two calls.
     */
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.banner)
    Banner mBanner;
    @Bind(R.id.tv_doctor_name)
    TextView mTvDocotorName;
    @Bind(R.id.tv_operation_num)
    TextView mTvOperation;
    @Bind(R.id.tv_service_num)
    TextView mTvServiceNum;
    @Bind(R.id.mET_search)
    EditText mET_search;
    @Bind(R.id.tv_follow_num)
    TextView mTvFollowNum;
    @Bind(R.id.ll_my_meeting)
    LinearLayout mLlMyMeeting;
    @Bind(R.id.ll_more)
    LinearLayout mLlMore;
    @Bind(R.id.doctor_listview)
    RecyclerView mDoctorListview;

    /**
     * Created once and refilled by each initView, so the screen metrics are written into the same
     * object.
     */
    private DisplayMetrics dm;

    /**
     * Filled by requestData; onInitClick opens the meeting screens only when this equals "1", so
     * while it is still empty those tiles show the verification dialog instead.
     */
    public String mStatus = "";
    /**
     * Backs the carousel taps: the position passed to OnBannerClick indexes this list, so it has
     * to stay in the same order as the image paths given to initBanner.
     */
    private List<BannerBean.DataBean> mMHomebannerdata = new ArrayList<>();
    /**
     * Null until RequestPersonInfo succeeds; every reader checks for null and shows a toast
     * instead of opening the profile screen.
     */
    private PersonInfoBean.DataBean mPersonInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        setTitleText("我的手术");
        // Only the request starts here; the images are applied later in its callback, after the
        // sizing below has already run.
        requestBannerData();
        // Taps on this box go through the binder to onInitClick, which opens SearchVideoActivity.
        mET_search.setFocusable(true);
        mET_search.setFocusableInTouchMode(true);
        mET_search.requestFocus();

        if (dm == null) {
            dm = new DisplayMetrics();
        }
        // Fills dm with the current display size in pixels, from which the banner's size is
        // derived.
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams lp = mBanner.getLayoutParams();
        lp.width = dm.widthPixels;
        // For example, a 1080 by 1920 display gives a banner 1080 wide and 640 high.
        lp.height = dm.heightPixels / 3;//根据轮播图的比例进行修改
        mBanner.setLayoutParams(lp);

        mDoctorListview.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off so the list does not run a separate nested scroll of its
        // own.
        mDoctorListview.setNestedScrollingEnabled(false);
        requesPubVideoListData();
        SystemUtil.checkVersion(mContext);
    }

    /**
     * Fetches the public videos with a GET, parses the raw string with Gson here, and installs a
     * fresh adapter on each success. A body that fails to parse, or that parses to null, leaves
     * the list as it was.
     */
    private void requesPubVideoListData() {
        GetRequest<String> request = OkGo.<String>get(Urls.HOME_PUB_VIDEO)
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                HomeVideoListBean homeVideoListBean;
                try {
                    homeVideoListBean = gson.fromJson(response.body(), HomeVideoListBean.class);
                } catch (JsonParseException e) {
                    // A malformed body is dropped without a toast and without changing the
                    // adapter.
                    return;
                }
                if (homeVideoListBean == null) {
                    return;
                }
                List<HomeVideoListBean.DataBean> data = homeVideoListBean.getData();
                // Each success builds a new adapter, so a repeated call replaces the whole list.
                HomeVideoAdapter homeVideoAdapter = new HomeVideoAdapter(data);
                mDoctorListview.setAdapter(homeVideoAdapter);
                homeVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads from the same list handed to the adapter, so position matches the
                        // row that was tapped.
                        HomeVideoListBean.DataBean mData = data.get(position);
                        // The numeric id and the favorite flag are turned into strings with ""+,
                        // and the video content text is sent as both title and description.
                        startActivity(new Intent(mContext,LiveDetailActivity.class)
                                    .putExtra("uid",""+mData.getVideoId())
                                    .putExtra("title",mData.getVideoContent())
                                    .putExtra("desc",mData.getVideoContent())
                                    .putExtra("image",mData.getVideoImages())
                                    .putExtra("isHotvideo",true)
                                    .putExtra("collect",""+mData.getVideoShou())
                                    .putExtra("topTitle","视频详情"));
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Sizes a placeholder view to the system status bar height. Below API 19 the view is left
     * untouched.
     */
    @TargetApi(19)
    protected void addStatusBar(View mStatusBar) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            mStatusBar.setVisibility(View.VISIBLE);
            //获取status_bar_height资源的ID
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            //根据资源ID获取响应的尺寸值
            int statusHeight = getResources().getDimensionPixelSize(resourceId);
            // The params use full parent width and the looked-up bar height, and they are
            // LinearLayout params.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
            mStatusBar.setLayoutParams(params);
        }
    }

    /**
     * 选择时候调用的方法
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Both requests start in parallel on every resume and can finish in either order, so code
     * reading mStatus or mPersonInfo must tolerate either one being missing.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestData();
        RequestPersonInfo();
    }

    /**
     * 请求服务器，获取banner的图片数据
     */
    private void requestBannerData() {
        // A POST with biztype "1" requests the carousel entries; the callback receives the body
        // already as a BannerBean.
        PostRequest<BannerBean> request = OkGo.<BannerBean>post("https://www.bone-server.example/bone/app/carousel/carouselimg.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("biztype", "1");
        request.execute(new DialogCallback<BannerBean>(mActivity) {
            @Override
            public void onSuccess(Response<BannerBean> response) {
                Log.i("dsfs,:", response.body().toString());
                // The field is replaced before the retcode check, and the click listener reads the
                // field when tapped, so taps always index the most recently received list.
                mMHomebannerdata = response.body().getData();
                // A retcode of "0" means success; any other value shows the server's message and
                // does not call initBanner.
                if (response.body().getRetcode().equals("0")) {
                    List<String> images = new ArrayList<>();
                    // Collects the image paths in list order; for example, three entries give
                    // paths 0 to 2, matching the positions reported to OnBannerClick.
                    for (int i = 0; i < mMHomebannerdata.size(); i++) {
                        images.add(mMHomebannerdata.get(i).getPath());
                    }
                    //轮播图监听
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // biztype picks the target: 1 opens a meeting, 2 a news item, 3 a
                            // video and 4 the doctor's own profile; any other value ignores the
                            // tap.
                            switch (mMHomebannerdata.get(position).getBiztype()) {
                                case 1:
                                    // A meetShow of "1" opens the web-based meeting page and any
                                    // other value opens the native one; both get the same nine
                                    // extras, including a show address built from the meeting's
                                    // bizid.
                                    if ((mMHomebannerdata.get(position).getMeetShow()).equals("1")) {
                                        startActivity(new Intent(mContext, HotMeetingDetailH5Activity.class)
                                                .putExtra("url", "https://www.bone-server.example/bone/app/meeting/type_show.json" + "?uid=" + mMHomebannerdata.get(position).getBizid())//1
                                                .putExtra("meetingid", mMHomebannerdata.get(position).getBizid())//2
                                                .putExtra("specialAllow", mMHomebannerdata.get(position).getSpecialAllow())//3
                                                .putExtra("paystate", mMHomebannerdata.get(position).getPayState())//4
                                                .putExtra("imageUrl", mMHomebannerdata.get(position).getPath())//5
                                                .putExtra("live", mMHomebannerdata.get(position).getLive())//6
                                                .putExtra("switchState", mMHomebannerdata.get(position).getSwitchState())//7
                                                .putExtra("title", mMHomebannerdata.get(position).getBizidName())//8
                                                .putExtra("desc", mMHomebannerdata.get(position).getDesc()));//9
                                    } else {
                                        startActivity(new Intent(mContext, HotMeetingDetailActivity.class)
                                                .putExtra("url", "https://www.bone-server.example/bone/app/meeting/type_show.json" + "?uid=" + mMHomebannerdata.get(position).getBizid())//1
                                                .putExtra("meetingid", mMHomebannerdata.get(position).getBizid())//2
                                                .putExtra("specialAllow", mMHomebannerdata.get(position).getSpecialAllow())//3
                                                .putExtra("paystate", mMHomebannerdata.get(position).getPayState())//4
                                                .putExtra("imageUrl", mMHomebannerdata.get(position).getPath())//5
                                                .putExtra("live", mMHomebannerdata.get(position).getLive())//6
                                                .putExtra("switchState", mMHomebannerdata.get(position).getSwitchState())//7
                                                .putExtra("title", mMHomebannerdata.get(position).getBizidName())//8
                                                .putExtra("desc", mMHomebannerdata.get(position).getDesc()));//9
                                    }
                                    break;
                                case 2:
                                    startActivity(new Intent(mContext, NewsDetailActivity.class)
                                            .putExtra("uid", mMHomebannerdata.get(position).getBizid())
                                            .putExtra("collect", mMHomebannerdata.get(position).getCollect())
                                            .putExtra("type", "1")
                                            .putExtra("position", position));
                                    break;
                                case 3:
                                    startActivity(new Intent(mContext, LiveDetailActivity.class)
                                            .putExtra("uid", mMHomebannerdata.get(position).getBizid())
                                            .putExtra("title", mMHomebannerdata.get(position).getBizidName())
                                            .putExtra("desc", mMHomebannerdata.get(position).getDesc())
                                            .putExtra("image", mMHomebannerdata.get(position).getPath())
                                            .putExtra("isHotvideo", true)
                                            .putExtra("collect", mMHomebannerdata.get(position).getCollect())
                                            .putExtra("topTitle", "视频详情"));
                                    break;
                                case 4:
                                    // The profile request may not have finished yet, so the tap
                                    // shows a toast instead.
                                    if (mPersonInfo == null) {
                                        UIUtils.showToast(mActivity, "数据异常，请稍后再试");
                                        break;
                                    }
                                    Intent intent = new Intent(mContext, PersonalDataActivity.class);
                                    // An empty hospital id is replaced with "-1" on the held
                                    // profile object itself, so this and later readers all see
                                    // "-1".
                                    if (mPersonInfo.getHospitalId().equals("")) {
                                        mPersonInfo.setHospitalId("-1");
                                    }
                                    startActivity(intent.putExtra("personInfo", mPersonInfo));
                                    break;
                            }
                        }
                    });
                    // The tap listener is attached before initBanner hands the images to the
                    // carousel and starts it.
                    initBanner(images);
                } else {
                    UIUtils.showToast(mActivity, response.body().getMessage());
                }
            }
        });
    }

    /**
     * 请求服务器返回的数据
     */
    private void requestData() {
        // Fetches the doctor's name, counts and status, and is called from onResume on every
        // return to the fragment.
        PostRequest<HomeBean> request = OkGo.<HomeBean>post("https://www.bone-server.example/bone/app/doctor/list.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""));
        request.execute(new DialogCallback<HomeBean>(mActivity) {
            @Override
            public void onSuccess(Response<HomeBean> response) {
                Log.i("", "onSucsdfsdfcess: " + response.body().toString());
                if (response.body().getRetcode().equals("0")) {
                    HomeBean.DataBean data = response.body().getData();
                    mTvDocotorName.setText("尊敬的" + data.getDoctorname() + "医生");
                    // Each count string puts a label line above the number and a unit after it;
                    // the spans below color only the middle part.
                    String operation = "您已经做\n" + data.getSurgery() + "台手术";
                    String service = "拥有\n" + data.getPatient() + "份病例";
                    String follow = "随访\n" + data.getCallback() + "人次";
                    // The status is also saved to preferences under "status", alongside the field.
                    mStatus = data.getStatus();
                    SharePrefUtil.saveString(mContext, "status", mStatus);
                    // start skips the label and end trims the unit. With 12 surgeries the string
                    // has 10 characters, "您已经做\n" at 0 to 4 and "台手术" at 7 to 9, so span 4 to 7
                    // colors the line break and "12".
                    setPartTextColor(mTvOperation, operation, 4, operation.length() - 3);
                    // "拥有\n" is 3 characters, so with 25 cases span 3 to 5 colors exactly "25" and
                    // stops before the three-character unit.
                    setPartTextColor(mTvServiceNum, service, 3, service.length() - 3);
                    // The unit "人次" is two characters, so end is the length minus 2; with 8 visits
                    // span 3 to 4 colors "8".
                    setPartTextColor(mTvFollowNum, follow, 3, follow.length() - 2);
                } else if (response.body().getRetcode().equals("1")) {//返回code为1 重新去登录
                    // A retcode of "1" opens the login screen and finishes the hosting activity,
                    // so the home screen is not left behind it.
                    startActivity(new Intent(getActivity(), LoginRegisterActivity.class));
                    getActivity().finish();
                } else {
                    UIUtils.showToast(mActivity, response.body().getMessage());
                }

            }
        });
    }

    /*
     * 设置字符串中部分字符颜色
     * @param tv  显示内容的TextView
     * @param str 需要显示的内容
     * @param start 开始颜色改变的位置
     * @param end 结束颜色改变的位置
     */
    private void setPartTextColor(TextView tv, String str, int start, int end) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either edge;
        // start and end must lie within str, or setSpan throws.
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#06a27b")),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * Applies the carousel settings in order, with autoplay every 3000 ms; start has to be called
     * last so the earlier settings take effect.
     */
    private void initBanner(List<String> images) {
        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(images);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay follows the fragment's visibility: it starts in onStart and stops in onStop, so
        // the carousel does not cycle while the fragment is stopped.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    /**
     * Taps on ll_my_meeting reach onInitClick first; the binder calls this method second.
     */
    @OnClick(R.id.ll_my_meeting)
    public void onClick() {
    }

    @OnClick(R.id.ll_more)
    public void onViewClicked() {
    }

    /**
     * Loads the doctor's profile into mPersonInfo; a retcode other than "0" shows the server
     * message and keeps any profile already held.
     */
    private void RequestPersonInfo() {
        PostRequest<PersonInfoBean> request = OkGo.<PersonInfoBean>post("https://www.bone-server.example/bone/app/doctor/show.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""));
        request.execute(new DialogCallback<PersonInfoBean>(mActivity) {
            @Override
            public void onSuccess(Response<PersonInfoBean> response) {
                if (response.body().getRetcode().equals("0")) {
                    mPersonInfo = response.body().getData();
                    // A success with no data leaves the field null, so later profile taps keep
                    // showing the toast.
                    if (mPersonInfo == null) {
                        UIUtils.showToast(mActivity, "数据异常，请稍后再试");
                    }
                } else {
                    UIUtils.showToast(mActivity, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<PersonInfoBean> response) {
                super.onError(response);
                UIUtils.showToast(mActivity, "联网超时，请检查网络！");
            }
        });
    }

    /**
     * Acts as the single dispatcher for the home tiles: it switches on the clicked view's id and
     * opens the matching screen. The binder routes each id listed in the annotation here, passing
     * the clicked view.
     */
    @Override
    @OnClick({R.id.mET_search, R.id.ll_we_patient,R.id.ll_special_skill_training, R.id.mLL_my_follow, R.id.tv_operation_num, R.id.tv_service_num, R.id.tv_follow_num, R.id.mIv_message, R.id.mTv_message,R.id.ll_my_meeting,R.id.ll_more})
    protected void onInitClick(View v) {
        // The parent's handling runs before the switch, for every id.
        super.onInitClick(v);
        switch (v.getId()){
            case R.id.mET_search:
                startActivity(new Intent(mActivity, SearchVideoActivity.class));
                break;
            case R.id.ll_we_patient:
                startActivity(new Intent(mActivity, PatientContactsListActivity.class));
                break;
            case R.id.ll_special_skill_training:
                // Meetings open only for status "1"; any other status shows a two-button dialog
                // asking the doctor to get verified in the personal center.
                if ("1".equals(mStatus)) {
                    // Only the meetingModel extra differs from the ll_my_meeting case: 1 here, 0
                    // there.
                    startActivity(new Intent(mActivity, HotMeetingActivity.class).putExtra("meetingModel", 1));
                } else {
                    final NormalDialog dialog = DialogUtils.getNormalDialog(getActivity(), "提示", "请先到个人中心进行认证!");
                    // The first button only dismisses the dialog. The second dismisses it and
                    // opens the profile screen, with the same null check and empty hospital id
                    // handling as the carousel's profile entry.
                    dialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                            Intent intent = new Intent(mContext, PersonalDataActivity.class);
                            // The intent is already built, but nothing starts while the profile is
                            // still null.
                            if (mPersonInfo == null) {
                                UIUtils.showToast(mActivity, "数据异常，请稍后再试");
                                return;
                            }
                            if (mPersonInfo.getHospitalId().equals("")) {
                                mPersonInfo.setHospitalId("-1");
                            }
                            intent.putExtra("personInfo", mPersonInfo);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.ll_my_meeting:
                if ("1".equals(mStatus)) {
                    startActivity(new Intent(mActivity, HotMeetingActivity.class).putExtra("meetingModel", 0));
                } else {
                    final NormalDialog dialog = DialogUtils.getNormalDialog(getActivity(), "提示", "请先到个人中心进行认证!");
                    dialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                            Intent intent = new Intent(mContext, PersonalDataActivity.class);
                            if (mPersonInfo == null) {
                                UIUtils.showToast(mActivity, "数据异常，请稍后再试");
                                return;
                            }
                            if (mPersonInfo.getHospitalId().equals("")) {
                                mPersonInfo.setHospitalId("-1");
                            }
                            intent.putExtra("personInfo", mPersonInfo);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.mLL_my_follow:
                startActivity(new Intent(mActivity, DoctorContactsListActivity.class));
                break;
            case R.id.tv_operation_num:
                startActivity(new Intent(mActivity, MyOperationActivity.class));
                break;
            case R.id.tv_service_num:
                startActivity(new Intent(mActivity, PatientListActivity.class));
                break;
            case R.id.tv_follow_num:
                startActivity(new Intent(mContext, FollowVisityActivity.class));
                break;
            // The message icon and the message text share one case, and both open
            // FollowRemindActivity.
            case R.id.mIv_message:
            case R.id.mTv_message:
                startActivity(new Intent(mContext, FollowRemindActivity.class));
                break;
            case R.id.ll_more:
                startActivity(new Intent(mContext, HotVideoActivity.class));
                break;
            // Any other id does nothing beyond the parent call.
            default:
                break;
        }
    }
}
