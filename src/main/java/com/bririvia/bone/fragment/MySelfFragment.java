/*
 * Shows the signed-in doctor's profile page and acts as the hub for that user's other screens.
 * initView sends a profile request and arms pull-to-refresh to send it again. A successful
 * response is cached in mPersonInfo and drawn by ShowPersonInfo, which picks the unverified or
 * verified layout from the status field. onResume separately requests the friend list to show or
 * hide an indicator view. Clicks reach onInitClick through the generated binder and open
 * activities, the recommend dialog or a share. Views are bound in onCreateView and nulled in
 * onDestroyView, so the network callbacks check them for null first.
 */
package com.bririvia.bone.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.MainActivity;
import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseFragment;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.meeting.MySetUpMeetingActivity;
import com.bririvia.bone.modle.FriendList;
import com.bririvia.bone.modle.PersonInfoBean;
import com.bririvia.bone.myself.DoctorFriendsActivity;
import com.bririvia.bone.myself.FriendListActivity;
import com.bririvia.bone.myself.GeneralSetupActivity;
import com.bririvia.bone.myself.KefuActivity;
import com.bririvia.bone.myself.MyCollectActivity_copy;
import com.bririvia.bone.myself.MyTeamActivity;
import com.bririvia.bone.myself.OrderCenterActivity;
import com.bririvia.bone.myself.PersonalDataActivity;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.ShareUtil;
import com.bririvia.bone.utils.UIUtils;
import com.bririvia.bone.utils.Urls;
import com.bririvia.bone.utils.widget.rounded.RoundedImageView;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 个人中心
 */
@SuppressLint("ValidFragment")
public class MySelfFragment extends BaseFragment {
    @Bind(R.id.mIV_head)
    RoundedImageView mIVHead;
    @Bind(R.id.mTV_name_weirenzheng)
    TextView mTVNameweirenzheng;
    @Bind(R.id.mTV_zhiwei)
    TextView mTVZhiwei;
    @Bind(R.id.mTV_hospital)
    TextView mTVHospital;
    @Bind(R.id.mTV_keshi)
    TextView mTVKeshi;
    @Bind(R.id.mLL_yirenzheng)
    LinearLayout mLLYirenzheng;
    @Bind(R.id.mTV_name)
    TextView mTVName;
    @Bind(R.id.mLL_weirenzheng)
    LinearLayout mLLWeirenzheng;
    @Bind(R.id.mLL_personal_info)
    LinearLayout mLLPersonalInfo;
    @Bind(R.id.mLL_tongdao)
    LinearLayout mLLTongdao;
    @Bind(R.id.mLL_my_team)
    LinearLayout mLLMyTeam;
    @Bind(R.id.mLL_setting)
    LinearLayout mLLSetting;
    @Bind(R.id.mLL_tuijian)
    LinearLayout mLLTuijian;
    @Bind(R.id.mLL_shoucang)
    LinearLayout mLLShoucang;
    @Bind(R.id.mIV_letter)
    ImageView mIVLetter;
    @Bind(R.id.mViewline)
    View mViewline;
    @Bind(R.id.mTv_swipe)
    TextView mTvSwipe;
    @Bind(R.id.mSwipe)
    SwipeRefreshLayout mSwipe;
    @Bind(R.id.mLL_new_friend)
    LinearLayout mLLNewFriend;
    @Bind(R.id.mLL_kefu)
    LinearLayout mLLKefu;
    @Bind(R.id.mLL_metting)
    LinearLayout mLLMetting;
    @Bind(R.id.riv_)
    ImageView mRiv;
    /**
     * Holds the last profile loaded successfully, and stays null until one arrives; clicks on the
     * profile entries are ignored while it is null.
     */
    private PersonInfoBean.DataBean mPersonInfo;

    public MySelfFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_center;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView(View view) {

        // The profile is requested at once, so the first screen shows data without the user having
        // to pull down.
        RequestPersonInfo();

        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RequestPersonInfo();
            }
        });

    }


    /**
     * Stops the refresh spinner after either outcome; the null check covers a response that
     * arrives after onDestroyView has unbound the views.
     */
    private void dissmissSwipe() {
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
    }

    /**
     * The session id stored in preferences under "sessionId" is sent as parameter "sessionid"; if
     * none is stored, an empty string is sent.
     */
    private void RequestPersonInfo() {
        OkGo.<PersonInfoBean>post("https://www.bone-doctor.example/bone/app/doctor/show.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .execute(new DialogCallback<PersonInfoBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<PersonInfoBean> response) {

                        dissmissSwipe();
                        // A null mTvSwipe means the views were already unbound, so the response is
                        // dropped instead of touching a destroyed layout.
                        if (mTvSwipe == null) {
                            return;
                        }
                        // Only retcode "0" counts as success for this request; any other code
                        // shows the server's message and reveals the mTvSwipe retry entry.
                        if (response.body().getRetcode().equals("0")) {

                            mTvSwipe.setVisibility(View.GONE);

                            mPersonInfo = response.body().getData();
                            if (mPersonInfo != null) {
                                // A success response with no data is treated as an error and only
                                // shows a toast, so the previous mPersonInfo is replaced by null.
                                ShowPersonInfo(mPersonInfo);
                            } else {
                                UIUtils.showToast(mActivity, "数据异常，请稍后再试");
                            }

                        } else {
                            UIUtils.showToast(mActivity, response.body().getMessage());
                            mTvSwipe.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<PersonInfoBean> response) {
                        dissmissSwipe();

                        // The base DialogCallback error handling runs after the spinner has
                        // stopped, and before the retry entry and the timeout toast are shown.
                        super.onError(response);

                        if (mTvSwipe != null) {
                            mTvSwipe.setVisibility(View.VISIBLE);
                        }
                        UIUtils.showToast(mActivity, "联网超时，请检查网络！");
                    }
                });
    }


    private void ShowPersonInfo(PersonInfoBean.DataBean personInfo) {

        // The portrait path is saved to preferences before the view is drawn, even when it is
        // empty.
        SharePrefUtil.saveString(mContext, "portrait", personInfo.getPortrait());


        // A status other than "0" or "1" matches neither case, so both layouts keep the visibility
        // they already had.
        switch (personInfo.getStatus()) {
            case "0"://未认证
                mLLYirenzheng.setVisibility(View.GONE);
                mLLWeirenzheng.setVisibility(View.VISIBLE);
                mTVNameweirenzheng.setText(personInfo.getDoctorName());
                //处理头像
                if (TextUtils.isEmpty(personInfo.getPortrait())) {
                    // When there is no portrait, the default icon is chosen by gender; a gender
                    // other than "0" or "1" leaves the head image unchanged.
                    switch (personInfo.getGender()) {
                        case "0"://女
                            Glide.with(mContext).load(R.mipmap.icon_women).into(mIVHead);
                            break;
                        case "1"://男
                            Glide.with(mContext).load(R.mipmap.icon_man).into(mIVHead);
                            break;
                        default:
                            break;
                    }
                } else {
                    // A non-empty portrait is taken as a path relative to the file host, so the
                    // stored value must not already be a full URL.
                    Glide.with(mContext).load("http://files.bone-doctor.example/" + personInfo.getPortrait()).into(mIVHead);
                }
                break;
            case "1"://已认证
                //需要刷新首页
                MainActivity activitys = (MainActivity) mActivity;
                // The cast assumes this fragment is hosted by MainActivity and that its
                // mHomeFragment is already set, so the home page sees the verified status.
                activitys.mHomeFragment.mStatus = "1";

                mLLYirenzheng.setVisibility(View.VISIBLE);
                mLLWeirenzheng.setVisibility(View.GONE);

                //处理头像
                if (TextUtils.isEmpty(personInfo.getPortrait())) {
                    switch (personInfo.getGender()) {
                        case "0"://女
                            Glide.with(mContext).load(R.mipmap.icon_women).into(mIVHead);
                            break;
                        case "1"://男
                            Glide.with(mContext).load(R.mipmap.icon_man).into(mIVHead);
                            break;
                        default:
                            break;
                    }
                } else {
                    Glide.with(mContext).load("http://files.bone-doctor.example/" + personInfo.getPortrait()).into(mIVHead);
                }

                mTVName.setText(personInfo.getDoctorName());

                // Only an exact empty string hides the title; a null title keeps the view visible
                // and sets empty text.
                mTVZhiwei.setVisibility("".equals(personInfo.getTitleName()) ? View.GONE : View.VISIBLE);

                mTVZhiwei.setText(personInfo.getTitleName());
                mTVHospital.setText(personInfo.getHospitalName());
                mTVKeshi.setText(personInfo.getDeptName());

                // The line is hidden when any one of these three fields is empty.
                mViewline.setVisibility("".equals(personInfo.getDeptName())
                        || "".equals(personInfo.getHospitalName())
                        || "".equals(personInfo.getHospitalId()) ? View.GONE : View.VISIBLE);
                break;

        }
    }


    @OnClick({R.id.mTv_swipe, R.id.mLL_yirenzheng, R.id.mLL_weirenzheng,
            R.id.mLL_personal_info, R.id.mIV_letter,
            R.id.mLL_order_center, R.id.mLL_tongdao, R.id.mLL_my_team,
            R.id.mLL_new_friend, R.id.mLL_metting, R.id.mLL_tuijian,
            R.id.mLL_shoucang, R.id.mLL_kefu, R.id.mLL_setting})
    @Override
    protected void onInitClick(View view) {
        // The base handler runs first for every click, before the id switch below.
        super.onInitClick(view);
        switch (view.getId()) {
            case R.id.mTv_swipe:
                RequestPersonInfo();
                break;

            case R.id.mLL_yirenzheng:
            case R.id.mLL_weirenzheng:
            // All three entries open the same profile editor, and only once a profile has loaded;
            // 1999 is the request code.
            case R.id.mLL_personal_info://个人资料
                if (mPersonInfo != null) {
                    Intent intent1 = new Intent(mContext, PersonalDataActivity.class);
                    // An empty hospital id is replaced by "-1" before the profile is sent to the
                    // editor; this also changes the cached mPersonInfo.
                    if (mPersonInfo.getHospitalId().equals("")) {
                        mPersonInfo.setHospitalId("-1");
                    }
                    intent1.putExtra("personInfo", mPersonInfo);
                    startActivityForResult(intent1, 1999);
                }
                break;

            // These ids belong to the recommend dialog, whose views register this fragment as
            // their click listener in showRecommendDialog.
            case R.id.tv_wechat:
                share(2);
                break;
            case R.id.tv_wechat_friend:
                share(3);
                break;
            case R.id.tv_qq:
                share(0);
                break;
            case R.id.mIV_letter://信件
                Toast.makeText(mContext, "信件", Toast.LENGTH_SHORT).show();
                break;


            case R.id.mLL_order_center://订单中心
                startActivity(new Intent(mContext, OrderCenterActivity.class));
                break;
            case R.id.mLL_tongdao://医生朋友圈
                Intent intent = new Intent(mContext, DoctorFriendsActivity.class);
                startActivity(intent);
                break;
            case R.id.mLL_my_team://我的团队
                startActivity(new Intent(mContext, MyTeamActivity.class));
                break;
            case R.id.mLL_new_friend://新的朋友
                startActivity(new Intent(mContext, FriendListActivity.class));
                break;

            case R.id.mLL_metting://我的会议
                startActivity(new Intent(mContext, MySetUpMeetingActivity.class));
                break;

            case R.id.mLL_tuijian://推荐
                showRecommendDialog();
                break;

            case R.id.mLL_shoucang://收藏
                startActivity(new Intent(mContext, MyCollectActivity_copy.class));
                break;

            case R.id.mLL_kefu://客服
                startActivity(new Intent(mContext, KefuActivity.class));
                break;

            case R.id.mLL_setting://设置
                // The settings screen is opened for a result, and onActivityResult acts when it
                // returns result code 1992.
                startActivityForResult(new Intent(mContext, GeneralSetupActivity.class), 1992);
                break;

        }

    }

    /**
     * These fields refer to the most recently shown recommend dialog; each call to
     * showRecommendDialog inflates a new view and replaces them.
     */
    private AlertDialog mAlertDalog;
    private TextView mTvWeChat;
    private TextView mTvWeChatFriend;
    private TextView mTvQq;

    private void showRecommendDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_show_recommend,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setView(view);
        // show() builds and displays the dialog and returns it, so share can dismiss it later.
        mAlertDalog = builder.show();
        mTvWeChat = (TextView) view.findViewById(R.id.tv_wechat);
        mTvWeChatFriend = (TextView) view.findViewById(R.id.tv_wechat_friend);
        mTvQq = (TextView) view.findViewById(R.id.tv_qq);

        mTvWeChat.setOnClickListener(this);
        mTvWeChatFriend.setOnClickListener(this);
        mTvQq.setOnClickListener(this);
    }


    /**
     * position selects the share target in ShareUtil.directShare; the recommend dialog passes 2, 3
     * or 0 depending on the entry tapped.
     */
    private void share(int position) {
        String desc = "骨科医生的贴心小助手,每天5分钟,轻松管理患者";
        UMImage umImage = new UMImage(mContext, R.mipmap.ic_launcher);
        UMWeb umWeb = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.bririvia.bone&channel=0002160650432d595942&fromcase=60001");
        umWeb.setTitle("骨先生");
        umWeb.setThumb(umImage);
        umWeb.setDescription(desc);

        ShareUtil.directShare(mActivity, position, umWeb);
        // The dialog is dismissed after the share call has been made, and only if it is still
        // showing.
        if (mAlertDalog != null && mAlertDalog.isShowing()) {
            mAlertDalog.dismiss();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only resultCode is checked, not requestCode, so a child screen must return 1999 to
        // trigger a reload, or 1992 to close the host activity.
        if (resultCode == 1999) {//信息修改成功的标志
            //刷新个人信息
            RequestPersonInfo();
        }

        if (resultCode == 1992) {//退出登陆
            mActivity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Fields are bound right after the base class has inflated the view, so they are set
        // before onCreateView returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound field, which is what the null checks in the
        // network callbacks rely on.
        ButterKnife.unbind(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The friend list is fetched on every resume, so the indicator is refreshed each time the
        // user comes back to this page.
        requestFriendData();
    }

    private void requestFriendData() {
        OkGo.<FriendList>post(Urls.ADD_FRIEND_LIST)
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .execute(new DialogCallback<FriendList>(mActivity) {
                    @Override
                    public void onSuccess(Response<FriendList> response) {
                        // If the views were unbound while the request was in flight, the response
                        // is ignored.
                        if (mRiv == null) {
                            return;
                        }
                        String retcode = response.body().getRetcode();
                        String message = response.body().getMessage();
                        // The indicator shows only when retcode is "0000", which differs from the
                        // profile's "0", and the list has at least one entry; any other reply
                        // hides it.
                        if (retcode.equals("0000") && response.body().getData().size() > 0) {
                            mRiv.setVisibility(View.VISIBLE);
                        } else {
                            mRiv.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
