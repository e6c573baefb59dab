/*
 * Shows one meeting's details and lets the user follow it, sign up for it, watch its live stream
 * or replay, share it or save it as a favorite. initView reads the meeting id and display flags
 * from the Intent and starts a GET request. The success callback fills the text views, sets the
 * follow button's state, fills a grid of up to seven attendees and then calls initWebView to
 * render the meeting's HTML content in an X5 WebView. Clicks from bound views and from the share
 * popup are handled in onInitClick by view id. For fullscreen video, showCustomView and
 * hideCustomView share the customView, fullscreenContainer and customViewCallback fields, and
 * onDestroy tears the WebView down.
 */
package com.bririvia.bone.meeting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.WebViewActivity;
import com.bririvia.bone.adapter.LiveListAdapter;
import com.bririvia.bone.adapter.MeetingHasSignUpAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.HotMeetingDetailBean;
import com.bririvia.bone.utils.HtmlData;
import com.bririvia.bone.utils.LogUtil;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.ShareUtil;
import com.bririvia.bone.utils.StringUtil;
import com.bririvia.bone.utils.UIUtils;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热门会议详情
 */
public class HotMeetingDetailActivity extends BaseActivity {
    @Bind(R.id.status_bar) View statusBar;
    @Bind(R.id.tv_title_back) TextView tvTitleBack;
    @Bind(R.id.title_text) TextView titleText;
    @Bind(R.id.ib_right) ImageButton ibRight;
    @Bind(R.id.right_text) TextView rightText;
    @Bind(R.id.right_text_text) TextView rightTextText;
    @Bind(R.id.iv_add) ImageView ivAdd;
    @Bind(R.id.rl_title_bar) RelativeLayout rlTitleBar;
    @Bind(R.id.btn_go_sign) Button btnGoSign;
    @Bind(R.id.btn_attention) Button btnAttention;
    @Bind(R.id.btn_live)Button mBtnLive;
    @Bind(R.id.tv_meeting_name) TextView tvMeetingName;
    @Bind(R.id.tv_creat_user) TextView tvCreatUser;
    @Bind(R.id.tv_begin_time) TextView tvBeginTime;
    @Bind(R.id.tv_meeting_location) TextView tvMeetingLocation;
    @Bind(R.id.tv_count) TextView tvCount;
    @Bind(R.id.tv_look_more) TextView tvLookMore;
    @Bind(R.id.mListView) RecyclerView mListView;
    @Bind(R.id.tv_ok) TextView tvOk;
    private PopupWindow popWindow;
    /**
     * Meeting id from the Intent. It is sent as uid or meetingId in every request and in the
     * share, sign-up and switch URLs.
     */
    private String meetingid="";
    private String paystate="";
    /**
     * Backing list held by mAdapter. Rows are appended here and the adapter reads them in place.
     */
    ArrayList<HotMeetingDetailBean.DataBean.DoctorBean> mdoctorlist = new ArrayList<>();
    /**
     * Holds the server's attendee list, trimmed to seven entries before it is copied into
     * mdoctorlist.
     */
    private List<HotMeetingDetailBean.DataBean.DoctorBean> doctorBeanList = new ArrayList<>();
    @Bind(R.id.web_view) WebView mWebView;
    private String mImageUrl="";
    private String mLive="";
    private String mShareTitle="";
    private String mDesc="";
    /**
     * Set only on a successful detail response. initWebView reads it and skips loading HTML while
     * it is still null.
     */
    HotMeetingDetailBean.DataBean data;
    /**
     * Intent flag: "0" blocks switching to the H5 detail screen.
     */
    private String mSwitchState;
    /**
     * Intent flag: only "1" shows the sign-up button.
     */
    private String specialAllow;
    /**
     * Live rooms for this meeting. When there is exactly one room, the live button opens it
     * directly; when there are more, a chooser dialog lists them.
     */
    private List<HotMeetingDetailBean.DataBean.LiveListBean> mLiveListData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_detail;
    }

    @Override
    protected void initView() {
        // tvOk is reused as an icon-only button: its text is cleared and a background image is
        // set, and tapping it opens the share popup.
        titleText.setText(getResources().getString(R.string.meeting_detail_title));
        tvTitleBack.setOnClickListener(this);
        tvOk.setText("");
        tvOk.setBackgroundResource(R.mipmap.soucang);
        tvOk.setVisibility(View.VISIBLE);
        // Intent extras may be absent, in which case these fields become null. The checks below
        // only apply the visibility rules to non-null values.
        meetingid = getIntent().getStringExtra("meetingid");
        paystate = getIntent().getStringExtra("paystate");
        mImageUrl = getIntent().getStringExtra("imageUrl");//传递进来的分享用
        mShareTitle = getIntent().getStringExtra("title");//传递进来的分享用
        mDesc = getIntent().getStringExtra("desc");//传递进来的分享用
        mLive = getIntent().getStringExtra("live");
        mSwitchState = getIntent().getStringExtra("switchState");
        specialAllow = getIntent().getStringExtra("specialAllow");
        // The request is asynchronous, so the button visibility below is set before any response
        // arrives.
        initMeetingData();

        //表示可以跳转报名h5
        if (specialAllow != null && specialAllow.equals("1")) {
            btnGoSign.setVisibility(View.VISIBLE);
        }else{//不可以跳转报名界面就一直隐藏
            btnGoSign.setVisibility(View.GONE);
        }

        // mLive "1" shows the live button with the watch-live label. "2" means a replay: if
        // paystate is "0" the button is hidden, any other non-null paystate shows the replay
        // label, and a null paystate leaves the button visible with the layout's text. Any other
        // non-null value hides the button. A null mLive leaves the layout default.
        if (mLive != null) {
            if (mLive.equals("1") || mLive.equals("2")) {//有直播
                mBtnLive.setVisibility(View.VISIBLE);
                if (mLive.equals("1")) {//观看直播
                    mBtnLive.setText("观看直播");
                } else {
                    if (paystate != null) {
                        if (paystate.equals("0")) {
                            mBtnLive.setVisibility(View.GONE);
                        } else {
                            mBtnLive.setVisibility(View.VISIBLE);
                            mBtnLive.setText("观看回放");
                        }
                    }
                }
            } else {//无直播
                mBtnLive.setVisibility(View.GONE);
            }
        }
    }
    private void initWebView() {

        // Configured each time the detail response succeeds, just before the HTML is loaded.
        // Because setLayoutAlgorithm is called twice, the later SINGLE_COLUMN call replaces
        // NORMAL.
        WebSettings ws = mWebView.getSettings();
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        ws.setLoadWithOverviewMode(true);//将图片调整到适合webview的大小
        ws.setUseWideViewPort(true);
        ws.setAllowFileAccess(true);

        ws.setSupportZoom(true);

        //设置缓存模式
        ws.setCacheMode(ws.LOAD_NO_CACHE);
        ws.setJavaScriptEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        ws.setBlockNetworkImage(false);

        ws.setSaveFormData(true);
        ws.setDomStorageEnabled(true);
        ws.setSupportMultipleWindows(true);//多窗口
        ws.setLoadsImagesAutomatically(true);
        myWebViewClient myWebViewClient = new myWebViewClient();

        // 设置WebView视频播放相关的方法
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mWebView.setDrawingCacheEnabled(true);
        // myWebViewClient only calls its super methods. The chrome client supplies the fullscreen
        // video handling further down.
        mWebView.setWebViewClient(myWebViewClient);
        mWebView.setWebChromeClient(new myWebViewChromeClient());

        // 设置WebView视频播放相关的方法
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mWebView.setDrawingCacheEnabled(true);

        // When the response failed, data is still null and nothing is loaded. The HTML string is
        // wrapped by HtmlData before loadData.
        if (data != null) {
            mWebView.loadData(HtmlData.getHtmlData(data.getNewcontent()), "text/html; charset=UTF-8", "utf-8");
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView together with the activity stops page activity while the screen is
        // in the background.
        mWebView.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // The WebView is paused before the default back handling runs.
            mWebView.onPause();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initRecycleview() {
        // Seven columns match the seven-attendee cap applied in initMeetingData, so the attendees
        // fit on one row.
        GridLayoutManager manager = new GridLayoutManager(mContext,7);
        mListView.setLayoutManager(manager);
        showAdapter();
    }
    private MeetingHasSignUpAdapter mAdapter;
    /**
     * The first call creates the adapter over mdoctorlist and attaches it. Later calls only
     * refresh it, because the adapter already holds the same list instance.
     */
    private void showAdapter() {
        if (mAdapter == null) {
            mAdapter = new MeetingHasSignUpAdapter(mdoctorlist);
            if (mListView != null) {
                mListView.setAdapter(mAdapter);
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initMeetingData() {
        // GET the meeting detail, sending the stored session id and the meeting id as uid (a null
        // id becomes ""). DialogCallback is given this activity.
        OkGo.<HotMeetingDetailBean>get("https://www.app-host.example/bone/app/meeting/show.json")
                .params("sessionid", SharePrefUtil.getString(mContext,"sessionId",""))
                .params("uid",meetingid == null ? "" : meetingid)
                .execute(new DialogCallback<HotMeetingDetailBean>(this){
                    @Override
                    public void onSuccess(Response<HotMeetingDetailBean> response) {
                        // retcode comes as a string and is parsed, so a non-numeric value throws
                        // here before any view is updated.
                        int retcode = Integer.valueOf(response.body().getRetcode());
                        String message = response.body().getMessage();
                        if (retcode == 0) {
                            data = response.body().getData();
                            tvMeetingName.setText(data.getMeetingName());
                            tvCreatUser.setText(data.getDoctorName());
                            tvBeginTime.setText(data.getTime());
                            tvMeetingLocation.setText(data.getSite());
                            // stats "0" means the user does not follow the meeting: the button
                            // shows the follow label on white. Any other value shows the unfollow
                            // label on gray, matching the mapping in attention().
                            if (data.getStats().equals("0")) {
                                btnAttention.setBackgroundColor(UIUtils.getColor(mContext, R.color.white));
                                btnAttention.setText("关注");
                            } else {
                                btnAttention.setText("取消关注");
                                btnAttention.setBackgroundColor(UIUtils.getColor(mContext, R.color.btn_gray));
                            }
                            tvCount.setText("已关注："+ String.valueOf(data.getCount()) +"人");
                            doctorBeanList = data.getDoctor();
                            mLiveListData = data.getLiveList();
                            // Only the first seven attendees are kept for the grid. For example,
                            // 10 attendees leaves entries 0–6.
                            if (doctorBeanList.size() > 7) {
                                doctorBeanList = doctorBeanList.subList(0, 7);
                            }
                            // Rows are appended, not replacing what is already there.
                            mdoctorlist.addAll(doctorBeanList);
                            initRecycleview();
                        } else {
                            UIUtils.showToast(mContext,message);
                        }
                        // Runs after both success and failure retcodes, so the WebView is
                        // configured either way. HTML is loaded only when data was set.
                        initWebView();
                    }
                });
    }
    @OnClick({R.id.tv_ok,R.id.iv_switching_mode,R.id.btn_attention,R.id.btn_go_sign,R.id.btn_live,R.id.tv_look_more})
    @Override
    public void onInitClick(View view) {
        // Handles the bound views and the entries of the share popup, whose ids are the tv_qq to
        // mTV_soucang cases below.
        switch (view.getId()) {
            case R.id.tv_ok:
                showPopupWindow();
                break;

            case R.id.iv_switching_mode:
                // Unless the flag is "0", this screen closes and the H5 detail screen opens with
                // the same extras, so the user can switch back with the same state.
                if (!mSwitchState.equals("0")) {//0表示不能切换
                    finish();
                    startActivity(new Intent(mContext, HotMeetingDetailH5Activity.class)
                            .putExtra("url", "https://www.app-host.example/bone/app/meeting/type_show.json?uid=" + meetingid)
                            .putExtra("meetingid",meetingid)
                            .putExtra("paystate",paystate)
                            .putExtra("specialAllow",specialAllow)
                            .putExtra("imageUrl",mImageUrl)
                            .putExtra("switchState",mSwitchState)
                            .putExtra("live",mLive)
                            .putExtra("title",mShareTitle)
                            .putExtra("desc",mDesc));
                    mWebView.onPause();
                }
                break;
            case R.id.btn_attention:
                attention();
                break;
            case R.id.btn_go_sign:
                sigupMeeting();
                break;
            case R.id.btn_live:
                if ("1".equals(mLive)) {//直播
                    // Without room data, the tap does nothing.
                    if (mLiveListData == null) {
                        break;
                    }
                    if (mLiveListData.size() == 1) {//为一个时直接跳入直播，否则将弹出列表
                        startActivity(new Intent(mContext, LiveItemDetailActivity.class)
                                .putExtra("uid", mLiveListData.get(0).getRoomId())
                                .putExtra("title",mShareTitle)
                                .putExtra("desc",mDesc)
                                .putExtra("image",mImageUrl)
                                .putExtra("topTitle", "直播详情"));
                    } else {
                        showDialogList();
                    }
                } else {
                    // This branch handles every mLive value other than "1", so topTitle resolves
                    // to the replay title here.
                    startActivity(new Intent(mContext, LiveDetailActivity.class)
                            .putExtra("uid", meetingid)
                            .putExtra("title",mShareTitle)
                            .putExtra("desc",mDesc)
                            .putExtra("image",mImageUrl)
                            .putExtra("topTitle", "1".equals(mLive) ? "直播详情" : "回播详情"));
                }
                break;
            case R.id.tv_look_more:
                startActivity(new Intent(mContext, MoreSignUpMeetingActiviy.class)
                        .putExtra("meetingid", meetingid));
                break;
            case R.id.tv_qq:
                dismissPopWindow();
                // The integer passed to share is forwarded unchanged to ShareUtil.directShare as
                // the target index.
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

            case R.id.mTV_zhannei:
                dismissPopWindow();
                //TODO 站内分享
                break;
            case R.id.mTV_soucang:
                // Saves the meeting as a favorite and closes the popup.
                requestNet();
                dismissPopWindow();
                break;
        }
    }
    /**
     * 显示弹出活动的列表
     */
    private void showDialogList() {
        // Each call inflates a new dialog showing every room in mLiveListData. A tap on a row
        // opens that room's detail screen, and the dialog is not dismissed by this code.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_live_list, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv.setLayoutManager(manager);
        final LiveListAdapter mAdapter = new LiveListAdapter(mLiveListData);
        rv.setAdapter(mAdapter);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setView(view);
        alertDialog.create().show();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext, LiveItemDetailActivity.class)
                        .putExtra("uid", mAdapter.getItem(position).getRoomId())
                        .putExtra("title",mShareTitle)
                        .putExtra("desc",mDesc)
                        .putExtra("image",mImageUrl)
                        .putExtra("topTitle", "直播详情"));
            }
        });
    }

    /**
     * 分享
     *
     * @param position
     */
    private void share(int position) {
        String desc = mDesc;
        UMImage image;
        // The stored image path is joined to the files host. When StringUtil reports mImageUrl
        // empty, the launcher icon is used as the thumbnail instead.
        String imageUrl = "http://files.app-host.example/" + mImageUrl;
        if (StringUtil.isEmpty(mImageUrl)) {
            image = new UMImage(mContext, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(mContext, imageUrl);
        }

        // The shared link is the organization page for this meeting, with the title and
        // description taken from the Intent extras.
        UMWeb web = new UMWeb("https://www.app-host.example/bone/app/meeting/fxorganization_show.json?uid=" + meetingid);
        web.setTitle(mShareTitle);//标题
        web.setThumb(image);
        web.setDescription(desc);//描述

        ShareUtil.directShare(mActivity, position, web);

    }
    /**
     * 请求联网
     */
    private void requestNet() {
        // POST the favorite, then show the server's message field as a toast. A body that is not
        // JSON shows a generic error toast, and a network error shows a timeout toast after the
        // base handling runs.
        OkGo.<String>post("https://www.app-host.example/bone/app/collection/add.json")
                .params("sessionid",SharePrefUtil.getString(mContext, "sessionId",""))
                .params("meetingid", meetingid)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            UIUtils.showToast(mActivity,json.optString("message"));
                        }catch (Exception e){
                            e.printStackTrace();
                            UIUtils.showToast(mActivity,"数据异常，请稍后再试！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(mContext,"联网超时，请检查网络！",Toast.LENGTH_SHORT).show();
                    }
                });
    }
    private void showPopupWindow() {
        // The activity is the click listener for all five popup entries.
        View contentView = View.inflate(mContext, R.layout.news_detail_more, null);

        View mtvweixin = contentView.findViewById(R.id.mTV_weixin);
        mtvweixin.setOnClickListener(this);
        View mweixinpyq = contentView.findViewById(R.id.mTV_weixin_pyq);
        View qq = contentView.findViewById(R.id.tv_qq);
        qq.setOnClickListener(this);
        mweixinpyq.setOnClickListener(this);
        contentView.findViewById(R.id.mTV_zhannei).setOnClickListener(this);
        contentView.findViewById(R.id.mTV_soucang).setOnClickListener(this);

        // Focusable and touchable outside, so a tap outside the popup closes it, and the dismiss
        // listener then restores the window brightness.
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtils.makeWindowLight(mActivity);
            }
        });

        popWindow.setBackgroundDrawable(new ColorDrawable(UIUtils.getColor(mContext, R.color.transparent)));
        // Anchored under tvOk and moved up by 15dp so that it overlaps the anchor. The window is
        // dimmed after the popup is shown.
        popWindow.showAsDropDown(findViewById(R.id.tv_ok), 0, -dip2px(15));
        UIUtils.makeWindowDark(mActivity);
    }
    /**
     * Converts dp to pixels and rounds to the nearest pixel. For example, 15dp at density 2.0
     * gives 15 × 2.0 + 0.5 = 30.5, which truncates to 30.
     */
    public int dip2px(int dip) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }
    /**
     * Does nothing when no popup is showing. Otherwise it closes the popup, restores the
     * brightness and drops the reference so the next tap builds a new popup.
     */
    private void dismissPopWindow() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            UIUtils.makeWindowLight(mActivity);
            popWindow = null;
        }

    }
    private void attention() {
        // Toggles following on the server. The response's data field gives the new state: 0 means
        // not followed, and anything else means followed.
        OkGo.<String>get("https://www.app-host.example/bone/app/meeting/baom.json")
                .params("sessionId", SharePrefUtil.getString(mContext,"sessionId",""))
                .params("meetingId", meetingid == null ? "" : meetingid)
                .execute(new DialogCallback<String>(mActivity){
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int retcode = jsonObject.getInt("retcode");
                            String message = jsonObject.getString("message");
                            showToast(message);
                            int data = jsonObject.getInt("data");
                            // Uses the same label and color mapping as the stats check in
                            // initMeetingData. A malformed response is only logged, and the button
                            // keeps its previous state.
                            if (data == 0) {
                                btnAttention.setBackgroundColor(UIUtils.getColor(mContext, R.color.white));
                                btnAttention.setText("关注");
                            } else {
                                btnAttention.setText("取消关注");
                                btnAttention.setBackgroundColor(UIUtils.getColor(mContext, R.color.btn_gray));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    private void sigupMeeting() {
        // Sign-up happens in a web page, with the session id and meeting id passed in the query
        // string.
        startActivity(new Intent(this, WebViewActivity.class)
                .putExtra("url", "https://www.app-host.example/bone/app/meeting/order.json"+"?sessionId="+ SharePrefUtil.getString(mContext, "sessionId","") + "&uid=" + meetingid)
                .putExtra("name", "报名"));
    }


    /**
     * Delegates fullscreen video to the activity and logs load progress.
     */
    private class myWebViewChromeClient extends WebChromeClient{

        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size frame is returned as the loading view while a video prepares.
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            LogUtil.e("newProgress===>" + newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Location access is granted to the requesting origin without keeping the decision for
            // later requests.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, (GeolocationPermissionsCallback) callback);
        }

        public void onPermissionRequest(PermissionRequest request) {
        }

        public void onPermissionRequestCanceled(PermissionRequest request) {
        }
    }

    private class myWebViewClient extends WebViewClient{
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }}








    /**
     * Non-null only while a video is fullscreen. It is set in showCustomView and cleared in
     * hideCustomView.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Switches the orientation first. If a fullscreen view already exists, the new one is refused
     * through its callback. Otherwise the video is wrapped in a black holder that fills the decor
     * view, the status bar is hidden and the navigation bar is hidden with immersive sticky mode.
     */
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        fullScreen();
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        getWindow().getDecorView();
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new HotMeetingDetailActivity.FullscreenHolder(HotMeetingDetailActivity.this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decor.setSystemUiVisibility(uiOptions);
    }

    /**
     * Switches between the two orientations rather than forcing one. A portrait screen becomes
     * landscape on show, and the second call on hide turns it back to portrait.
     */
    private void fullScreen(){
        if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        }
    }

    /**
     * Does nothing if no video is fullscreen. Otherwise it reverses showCustomView: it removes the
     * holder, clears the shared fields, notifies the callback, switches the orientation back and
     * restores the system bars.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
        fullScreen();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN is the mask, so passing 0 clears only that flag and passing the flag
        // sets it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        // The WebView loads an empty URL and its history is cleared. It is then removed from its
        // parent before destroy, so the view is out of the hierarchy when it is destroyed, and the
        // field is nulled after that.
        if (mWebView != null) {
            mWebView.loadUrl("");
            mWebView.clearHistory();
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
    /**
     * Black backdrop for fullscreen video.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes every touch that reaches it, so taps do not pass through to the page
            // underneath.
            return true;
        }
    }



}
