/*
 * Shows a meeting's detail page in an X5 WebView, loaded from the "url" extra, with native buttons
 * for follow, signup, live or replay, share and switching to the native detail screen. initView
 * reads the intent extras and sets button visibility from them. It then starts initMeetingData,
 * which fetches the follow state and caches the live-room list, and calls initWebView to configure
 * and load the page. onInitClick switches on view id for the bound buttons and for the share
 * popup's item ids. Fullscreen video reaches showCustomView and hideCustomView through the chrome
 * client; the two share customView, fullscreenContainer and customViewCallback.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.bririvia.bone.R;
import com.bririvia.bone.WebViewActivity;
import com.bririvia.bone.adapter.LiveListAdapter;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
import com.bririvia.bone.modle.HotMeetingDetailBean;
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

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotMeetingDetailH5Activity extends BaseActivity {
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
    @Bind(R.id.right_text_text)
    TextView rightTextText;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.btn_go_sign)
    Button btnGoSign;
    @Bind(R.id.btn_attention)
    Button btnAttention;
    @Bind(R.id.btn_live)
    Button mBtnLive;

    /**
     * These empty defaults are overwritten in initView by getStringExtra, which returns null for
     * an absent extra, so after initView any of them may be null.
     */
    private String meetingid = "";
    private String paystate = "";
    private String mImageUrl = "";
    private String mLive = "";
    private String mShareTitle = "";
    private String mDesc = "";
    /**
     * Compared with "0" when the mode-switch icon is tapped; any other value switches to the
     * native detail screen.
     */
    private String mSwitchState;
    /**
     * Set only by a successful initMeetingData response; it stays null before that and after a
     * nonzero retcode, which the btn_live case checks.
     */
    private  List<HotMeetingDetailBean.DataBean.LiveListBean> mLiveListData;

    @Bind(R.id.webview)
    WebView mWebView;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    private String specialAllow;
    /**
     * Non-null exactly while a fullscreen video view is attached to the decor view; showCustomView
     * uses it to reject a second view.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    /**
     * Kept so that hideCustomView can tell the web engine the custom view has been removed.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    String url;
    Date date;
    Date date1;
    long timel1;
    long timel2;
    long videoDetail;
    /**
     * Held so dismissPopWindow can close the current popup; it is set back to null after
     * dismissal, and each showPopupWindow builds a new one.
     */
    private PopupWindow popWindow;

    @Override
    protected void initView() {
        titleText.setText(getResources().getString(R.string.meeting_detail_title));
        tvTitleBack.setOnClickListener(this);
        // tvOk shows no text, only the background image, and acts as the icon that opens the share
        // and collect popup.
        tvOk.setText("");
        tvOk.setBackgroundResource(R.mipmap.soucang);
        tvOk.setVisibility(View.VISIBLE);

        meetingid = getIntent().getStringExtra("meetingid");
        paystate = getIntent().getStringExtra("paystate");
        mImageUrl = getIntent().getStringExtra("imageUrl");
        mShareTitle = getIntent().getStringExtra("title");
        mDesc = getIntent().getStringExtra("desc");
        mLive = getIntent().getStringExtra("live");
        mSwitchState = getIntent().getStringExtra("switchState");
        specialAllow = getIntent().getStringExtra("specialAllow");
        // Only the exact value "1" shows the signup button; null or any other value hides it.
        if (specialAllow != null && specialAllow.equals("1")) {
            btnGoSign.setVisibility(View.VISIBLE);
        } else {
            btnGoSign.setVisibility(View.GONE);

        }

        // With "1" the button reads "观看直播". With "2" it reads "观看回放", unless paystate is "0", in
        // which case the button is hidden. Any other value hides it, and null leaves the layout's
        // default visibility. Example: live "2" with paystate "1" gives a visible replay button.
        if (mLive != null) {
            if (mLive.equals("1") || mLive.equals("2")) {
                mBtnLive.setVisibility(View.VISIBLE);
                if (mLive.equals("1")) {
                    mBtnLive.setText("观看直播");
                } else {
                    if (paystate.equals("0")) {
                        mBtnLive.setVisibility(View.GONE);
                    } else {
                        mBtnLive.setVisibility(View.VISIBLE);
                        mBtnLive.setText("观看回放");
                    }
                }
            } else {
                mBtnLive.setVisibility(View.GONE);
            }
        }

        url = getIntent().getStringExtra("url");
        // The request is asynchronous, so the web view is configured and starts loading without
        // waiting for the meeting data.
        initMeetingData();
        initWebView();
    }

    private void initWebView() {
        WebSettings ws = mWebView.getSettings();
        // The SINGLE_COLUMN layout set a few lines below replaces this NORMAL value.
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        ws.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        ws.setUseWideViewPort(true);
        ws.setAllowFileAccess(false);
        ws.setSupportZoom(true);
        // LOAD_NO_CACHE makes the page and its resources come from the network on every load.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setJavaScriptEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setBlockNetworkImage(false);
        ws.setSaveFormData(true);
        ws.setDomStorageEnabled(true);
        ws.setSupportMultipleWindows(true);
        ws.setLoadsImagesAutomatically(true);
        myWebViewClient myWebViewClient = new myWebViewClient();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //让页面可以输入
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mWebView.setDrawingCacheEnabled(true);
        mWebView.setWebViewClient(myWebViewClient);
        mWebView.setWebChromeClient(new myWebViewChromeClient());

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //让页面可以输入
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mWebView.setDrawingCacheEnabled(true);
        mWebView.loadUrl(url);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the web view's processing while the activity is in the background; onResume below
        // resumes it.
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The web view is paused before the base class handles the back key, so the page's
            // activity stops before the screen closes.
            mWebView.onPause();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initMeetingData() {
        // The session id comes from shared preferences with an empty default, and a null meeting
        // id is sent as an empty uid.
        GetRequest<HotMeetingDetailBean> getRequest = OkGo.<HotMeetingDetailBean>get("https://www.bone-meeting.example/bone/app/meeting/show.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("uid", meetingid == null ? "" : meetingid);
        getRequest.execute(new DialogCallback<HotMeetingDetailBean>(HotMeetingDetailH5Activity.this) {
            @Override
            public void onSuccess(Response<HotMeetingDetailBean> response) {

                int retcode = Integer.valueOf(response.body().getRetcode());
                String message = response.body().getMessage();

                if (retcode == 0) {
                    HotMeetingDetailBean.DataBean data = response.body().getData();
                    // A stats value of "0" means not followed: white "关注". Anything else shows the
                    // gray "取消关注". This is the same mapping attention() uses for its data field.
                    if (data.getStats().equals("0")) {
                        btnAttention.setBackgroundColor(UIUtils.getColor(mContext, R.color.white));
                        btnAttention.setText("关注");
                    } else {
                        btnAttention.setText("取消关注");
                        btnAttention.setBackgroundColor(UIUtils.getColor(mContext, R.color.btn_gray));
                    }
                    mLiveListData = data.getLiveList();

                } else {
                    // On a nonzero retcode only the server message is shown; the follow button
                    // keeps its layout state and mLiveListData stays null.
                    UIUtils.showToast(mContext, message);
                }

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_detail_h5;
    }

    @OnClick({R.id.tv_ok, R.id.iv_switching_mode, R.id.btn_attention, R.id.btn_go_sign, R.id.btn_live})
    @Override
    public void onInitClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                showPopupWindow();
                break;
            case R.id.iv_switching_mode:
                // The forwarded extras are the ones initView read, apart from url. finish only
                // schedules closing, so the startActivity call after it still runs.
                if (!mSwitchState.equals("0")) {
                    finish();
                    startActivity(new Intent(mContext, HotMeetingDetailActivity.class)
                            .putExtra("meetingid", meetingid)
                            .putExtra("imageUrl", mImageUrl)
                            .putExtra("paystate", paystate)
                            .putExtra("specialAllow", specialAllow)
                            .putExtra("switchState", mSwitchState)
                            .putExtra("live", mLive)
                            .putExtra("title", mShareTitle)
                            .putExtra("desc", mDesc)
                    );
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
                // With exactly one room, that room opens directly; zero or several rooms open the
                // chooser. Until initMeetingData fills mLiveListData, a tap does nothing.
                if (mLive.equals("1")){//当前为直播
                    if (mLiveListData == null) {
                        break;
                    }
                    if (mLiveListData.size()==1){
                        startActivity(new Intent(mContext,LiveItemDetailActivity.class)
                        .putExtra("uid",mLiveListData.get(0).getRoomId())
                        .putExtra( "title", mShareTitle)
                        .putExtra("desc",mDesc)
                        .putExtra("image",mImageUrl)
                        .putExtra("topTitle","直播详情")
                        );
                    }else {
                        showDialogList();
                    }
                }else{

                    // This branch runs only when mLive is not "1", so the ternary below always
                    // yields "回播详情", and the replay screen is keyed by the meeting id rather than
                    // a room id.
                    startActivity(new Intent(mContext, LiveDetailActivity.class)
                    .putExtra("uid",meetingid)
                    .putExtra("title",mShareTitle)
                    .putExtra("desc",mDesc)
                    .putExtra("image",mImageUrl)
                    .putExtra("topTitle",mLive.equals("1") ? "直播详情" : "回播详情")
                    );
                }
        break;
            // The popup items pass share codes to ShareUtil: tv_qq sends 0, mTV_weixin sends 2 and
            // mTV_weixin_pyq sends 3. mTV_zhannei only closes the popup, and mTV_soucang posts a
            // collection request.
            case R.id.tv_qq:
                dismissPopWindow();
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
                break;
            case R.id.mTV_soucang:
                requestNet();
                dismissPopWindow();
                break;
        }
    }

    /**
     * Lists the cached live rooms in an AlertDialog; tapping a row opens that room's detail. It is
     * reached with zero or several rooms.
     */
    private void showDialogList() {
        View view= LayoutInflater.from(mContext).inflate(R.layout.dialog_live_list,null);
        RecyclerView rv= (RecyclerView) view.findViewById(R.id.rv);
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        rv.setLayoutManager(manager);
        // The adapter is built on mLiveListData, so an empty list gives a dialog with no rows.
        final LiveListAdapter mAdapter=new LiveListAdapter(mLiveListData);
        rv.setAdapter(mAdapter);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setView(view);
        alertDialog.create().show();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext,LiveItemDetailActivity.class)
                        .putExtra("uid",mAdapter.getItem(position).getRoomId())
                        .putExtra( "title", mShareTitle)
                        .putExtra("desc",mDesc)
                        .putExtra("image",mImageUrl)
                        .putExtra("topTitle","直播详情")
                );
            }
        });


    }


    private void share(int position) {
        String desc = mDesc;
        UMImage image;
        // An empty image path falls back to the launcher icon; otherwise the path is appended to
        // the files host.
        if (StringUtil.isEmpty(mImageUrl)) {
            image = new UMImage(mContext, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(mContext, "http://files.bone-meeting.example/" + mImageUrl);
        }
        // The shared link identifies the meeting by meetingid in its uid query parameter.
        UMWeb web = new UMWeb("https://www.bone-meeting.example/bone/app/meeting/fxorganization_show.json?uid=" + meetingid);
        web.setTitle(mShareTitle);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(desc);
        ShareUtil.directShare(mActivity, position, web);
    }

    /**
     * Adds the meeting to the user's collection. A reply that is not JSON shows a generic error
     * toast, and a failed request adds a timeout toast after the base callback's own error
     * handling.
     */
    private void requestNet() {
        PostRequest<String> postRequest = OkGo.<String>post("https://www.bone-meeting.example/bone/app/collection/add.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("meetingid", meetingid);
        postRequest.execute(new DialogCallback<String>(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    UIUtils.showToast(mActivity, json.optString("message"));
                } catch (Exception e) {
                    e.printStackTrace();
                    UIUtils.showToast(mActivity, "数据异常，请稍后再试！");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(mContext, "联网超时，请检查网络！", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds a new popup on each call and registers this activity as the click listener of its
     * five items, whose ids are handled in onInitClick.
     */
    private void showPopupWindow() {
        // 一个自定义的布局，作为显示的内容
        View contentView = View.inflate(mContext, R.layout.news_detail_more, null);
        View mtvweixin = contentView.findViewById(R.id.mTV_weixin);
        mtvweixin.setOnClickListener(this);
        View mweixinpyq = contentView.findViewById(R.id.mTV_weixin_pyq);
        View qq = contentView.findViewById(R.id.tv_qq);
        qq.setOnClickListener(this);
        mweixinpyq.setOnClickListener(this);
        contentView.findViewById(R.id.mTV_zhannei).setOnClickListener(this);
        contentView.findViewById(R.id.mTV_soucang).setOnClickListener(this);
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches together with focus let a tap elsewhere close the popup. Closing
        // triggers the dismiss listener, which restores window brightness.
        popWindow.setOutsideTouchable(true);
        // 设置popWindow可获取焦点
        popWindow.setFocusable(true);
        // 设置popWindow关闭监听，恢复屏幕亮度
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtils.makeWindowLight(HotMeetingDetailH5Activity.this.mActivity);
            }
        });
        // 设置透明背景
        popWindow.setBackgroundDrawable(new ColorDrawable(UIUtils.getColor(mContext, R.color.transparent)));
        // The popup is anchored below tv_ok and raised by 15 dp, converted to pixels with dip2px.
        popWindow.showAsDropDown(findViewById(R.id.tv_ok), 0, -dip2px(15));
        UIUtils.makeWindowDark(mActivity);
    }
    /**
     * Rounds dp times density to the nearest pixel by adding 0.5 before truncating. Example: 15 dp
     * at density 1.5 gives 22.5 + 0.5 = 23 px.
     */
    public int dip2px(int dip) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        int pxValue = (int) (dip * scale + 0.5f);
        return pxValue;
    }

    /**
     * Does nothing when no popup is showing. After it runs, popWindow is null until
     * showPopupWindow builds a new one.
     */
    private void dismissPopWindow() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            //恢复屏幕亮度
            UIUtils.makeWindowLight(mActivity);
            popWindow = null;
        }
    }

    /**
     * 关注或取消关注会议
     */
    private void attention() {
        // The server toggles the follow state and returns 1 or 0 in data, and the server message
        // is shown in either case. A reply missing retcode, message or data throws JSONException,
        // which is caught, so the button keeps its previous state.
        GetRequest<String> getRequest = OkGo.<String>get("https://www.bone-meeting.example/bone/app/meeting/baom.json")
                .params("sessionId", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("meetingId", meetingid == null ? "" : meetingid);
        getRequest.execute(new DialogCallback<String>(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int retcode = jsonObject.getInt("retcode");
                    String message = jsonObject.getString("message");
                    showToast(message);
                    int data = jsonObject.getInt("data");//关注成功1  取消关注0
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

    /**
     * 跳转到活动详情页面去报名
     */
    private void sigupMeeting() {
    // The signup page opens in WebViewActivity, with the session id and meeting id put into the
    // order URL's query string.
    Intent intent = new Intent(this, WebViewActivity.class);
    intent.putExtra("url", "https://www.bone-meeting.example/bone/app/meeting/order.json?sessionId=" + SharePrefUtil.getString(mContext, "sessionId", "") + "&uid=" + meetingid);
        intent.putExtra("name", "报名");
        startActivity(intent);
  }

    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        fullScreen();       // 如果一个视图已经存在，那么立刻终止
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        Window window = getWindow();
        View cv = window.getDecorView();
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        // Hiding the status bar with FLAG_FULLSCREEN and setting the immersive flags below
        // together remove the status and navigation bars while the video is shown.
        setStatusBarVisibility(false);
        customViewCallback = callback;
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        cv.setSystemUiVisibility(uiOptions);
    }

    /**
     * Flips orientation relative to the current one: portrait goes to landscape, anything else
     * goes to portrait. Because both show and hide call it, entering video rotates the screen and
     * leaving rotates it back.
     */
    private void fullScreen() {
        // 横竖屏切换
        if (HotMeetingDetailH5Activity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            HotMeetingDetailH5Activity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            HotMeetingDetailH5Activity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Reverses showCustomView: it restores the status bar, detaches the holder and clears the
     * shared fields, then notifies the engine and clears the system UI flags. It returns early
     * when no view is attached.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        // 显示状态栏
        HotMeetingDetailH5Activity.this.setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
        fullScreen();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    private void setStatusBarVisibility(boolean b) {
        // The mask limits setFlags to FLAG_FULLSCREEN: true clears the flag so the status bar
        // shows, and false sets it.
        int fullscreen = b ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(fullscreen, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Static, so it is created once when the class loads and is ready before showCustomView first
     * uses it.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


    @Override
    protected void onDestroy() {
        // The null check matters because mWebView is nulled below. The view is removed from its
        // parent before destroy, since a WebView should be out of the view hierarchy when it is
        // destroyed.
        if (mWebView != null) {
            mWebView.loadUrl("");
         /*清除浏览历史和记录 */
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
     * Both overrides only call super; they are the hook points for page start and finish events.
     */
    private class myWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }
    }

    /**
     * Black backdrop for fullscreen video; returning true consumes any touch the video view leaves
     * unhandled, so it never reaches the page underneath.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }
    private class myWebViewChromeClient extends WebChromeClient {
        @Override
        public View getVideoLoadingProgressView() {//视频加载时进程loading
            // An empty full-size frame, so no loading indicator appears while video buffers.
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View paramView, IX5WebChromeClient.CustomViewCallback paramCustomViewCallback) {
            HotMeetingDetailH5Activity.this.showCustomView(paramView, paramCustomViewCallback);
        }

        @Override
        public void onHideCustomView() {
            HotMeetingDetailH5Activity.this.hideCustomView();
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);

            // Logs every progress value the engine reports.
            LogUtil.e("newProgress===>" + newProgress);
        }

        public void onPermissionRequestCanceled(PermissionRequest request) {
        }

        public void onPermissionRequest(PermissionRequest request) {
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            super.onReceivedIcon(webView, bitmap);
        }

        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants location to the requesting origin with retain set to false, so the grant is
            // not remembered for later requests.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, (GeolocationPermissionsCallback) callback);
        }

    }
}
