/*
 * Shows a meeting or video page in an embedded WebView and adds a popup menu for sharing it and
 * collecting it. initView reads the intent extras, sets up the title bar and calls initWebView,
 * which picks the page and share URLs from the isHotvideo extra and loads the page. The ok button
 * opens the popup, and its items come back through onInitClick. An item either shares a card built
 * on mShareurl or posts a collect request whose reply updates mCollect, the state the next popup
 * shows. Chrome-client callbacks move HTML5 video into a full-screen container on the decor view,
 * and onDestroy tears down the WebView and stores the seconds spent on the page.
 */
package com.bririvia.bone.meeting;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.callback.DialogCallback;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 作用:直播详情界面
 */

public class LiveDetailActivity extends BaseActivity {
    @Bind(R.id.tv_title_back)
    TextView tvTitleBack;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.web_view)
    WebView webview;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    /**
     * Id of the meeting or video, read from the "uid" extra; it is appended to both URLs and sent
     * in the collect request.
     */
    private String uid;
    private String collectionId = "";
    private String newsurl = "";
    private PopupWindow popWindow;
    private ShareUtil mShareUtil;
    private String mIscollect;
    /**
     * Collect state as a string: "0" and "1" choose which collect item the popup shows. It starts
     * from the "collect" extra and is replaced by the server's "shou" value after a successful
     * request.
     */
    private String mCollect = "";
    private String mTitleStr = "";
    private String mDescStr = "";
    private String mImageStr = "";
    /**
     * URL put on the share card; initWebView sets it without any session id.
     */
    private String mShareurl = "";
    private String mTopTitle = "";

    @Override
    protected void initView() {
        // The activity is passed as the click listener here; a view keeps only one click listener,
        // so this replaces any set before it.
        tvTitleBack.setOnClickListener(this);
        uid = getIntent().getStringExtra("uid");
        mTitleStr = getIntent().getStringExtra("title");
        mDescStr = getIntent().getStringExtra("desc");
        mImageStr = getIntent().getStringExtra("image");
        mTopTitle = getIntent().getStringExtra("topTitle");
        // mCollect may be null when the extra is missing; showPopupWindow checks for that before
        // switching on it.
        mCollect = getIntent().getStringExtra("collect");
        titleText.setText(mTopTitle);
        // The ok view shows only its background icon, with no text, and is the anchor the popup
        // drops from.
        tvOk.setText("");
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setBackgroundResource(R.mipmap.soucang);
        initWebView();
        // Formatting to whole seconds and parsing back drops the milliseconds, so 10:00:05.750
        // becomes 10:00:05.000. timel1 is the start of the stay that onDestroy measures.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = format.parse(format.format(new Date(System.currentTimeMillis())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timel1 = date.getTime();
    }

    @Override
    @OnClick({R.id.tv_title_back, R.id.tv_ok})
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_title_back:
                webview.loadUrl("");
                webview.stopLoading();
                finish();
                break;
            case R.id.tv_ok:
                showPopupWindow();
                break;
            // The share items pass an index of 0, 2 or 3 to share(), which hands it unchanged to
            // ShareUtil.directShare. Share items leave the popup open.
            case R.id.tv_qq:
                share(0);
                break;
            case R.id.mTV_weixin:
                share(2);
                break;
            case R.id.mTV_weixin_pyq:
                share(3);
                break;
            // This item only closes the popup.
            case R.id.mTV_zhannei:
                dismissPopWindow();
                break;
            // Both collect items send the same request, and the reply's data.shou becomes the new
            // mCollect.
            case R.id.mTV_soucang:
                requestNet();
                dismissPopWindow();
                break;
            case R.id.mTV_cancel_soucang:
                requestNet();
                dismissPopWindow();
                break;
            default:
                break;
        }
    }

    //收藏
    private void requestNet() {
        // Posts the stored session id together with uid. The key for uid is videoid when the
        // isHotvideo extra is set and meetingid otherwise.
        String url = "https://www.video-portal.example/bone/app/collection/add.json";
        OkGo.<String>post(url).params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params(getIntent().getBooleanExtra("isHotvideo", false) ? "videoid" : "meetingid", uid)
                .execute(new DialogCallback<String>(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.e("---" + response.body().toString());
                try {
                    // The reply's message is toasted whatever the retcode. Only retcode "0"
                    // replaces mCollect with data.shou, so a refused request leaves the popup
                    // state as it was.
                    JSONObject json = new JSONObject(response.body());
                    UIUtils.showToast(LiveDetailActivity.this.mActivity, json.optString("message"));
                    if (json.getString("retcode").equals("0")) {
                        JSONObject data = json.getJSONObject("data");
                        LiveDetailActivity.this.mCollect = data.getString("shou");
                    }
                } catch (Exception e) {
                    // Any parse error ends here with a generic toast and leaves mCollect
                    // unchanged, including a missing retcode, data or shou.
                    e.printStackTrace();
                    UIUtils.showToast(LiveDetailActivity.this.mActivity, "数据异常，请稍后再试！");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // After the callback's own error handling, a network-timeout toast is shown;
                // mCollect is not touched.
                super.onError(response);
                Toast.makeText(LiveDetailActivity.this.mContext, "联网超时，请检查网络！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a web share card from the intent's title and description and from mShareurl. position
     * is the channel index chosen in onInitClick.
     */
    private void share(int position) {
        String title = mTitleStr;
        String desc = mDescStr;
        UMImage image;
        // The image path is appended to a fixed file host. When there is no image path, the
        // launcher icon is used as the thumbnail instead.
        String picturl = "http://files.video-portal.example/" + mImageStr;
        if (mImageStr == null || StringUtil.isEmpty(mImageStr)) {
            image = new UMImage(mContext, R.mipmap
                    .ic_launcher);
        } else {
            image = new UMImage(mContext, picturl);
        }
        UMWeb web = new UMWeb(mShareurl);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(desc);
        ShareUtil.directShare(mActivity, position, web);
    }

    private void showPopupWindow() {
        // A new popup view is inflated on each open, so each item's visibility is set fresh from
        // the current mCollect.
        View popupView = View.inflate(mContext, R.layout.live_detail, null);
        View mTV_weixin = popupView.findViewById(R.id.mTV_weixin);
        View mTV_weixin_pyq = popupView.findViewById(R.id.mTV_weixin_pyq);
        View tv_qq = popupView.findViewById(R.id.tv_qq);
        View mTV_zhannei = popupView.findViewById(R.id.mTV_zhannei);
        View mTV_soucang = popupView.findViewById(R.id.mTV_soucang);
        View mTV_cancel_soucang = popupView.findViewById(R.id.mTV_cancel_soucang);
        mTV_weixin.setOnClickListener(this);
        mTV_weixin_pyq.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        mTV_zhannei.setOnClickListener(this);
        mTV_soucang.setOnClickListener(this);
        mTV_cancel_soucang.setOnClickListener(this);
        // With mCollect "0" only the collect item shows, and with "1" only the cancel item. Null
        // or any other value leaves both as the layout defines them.
        if (mCollect != null) {
            switch (mCollect) {
                case "0"://未收藏
                    mTV_soucang.setVisibility(View.VISIBLE);
                    mTV_cancel_soucang.setVisibility(View.GONE);
                    break;
                case "1"://已收藏
                    mTV_soucang.setVisibility(View.GONE);
                    mTV_cancel_soucang.setVisibility(View.VISIBLE);
                    break;
            }
        }
        popWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        // Outside-touchable plus focusable lets a tap outside close the popup. The dismiss
        // listener restores the window brightness that makeWindowDark lowers after showing.
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtils.makeWindowLight(LiveDetailActivity.this);
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable(UIUtils.getColor(mContext, R.color.transparent)));
        // The negative y offset of 15 dp pulls the popup up over the ok view's lower edge.
        popWindow.showAsDropDown(findViewById(R.id.tv_ok), 0, -dip2px(15));
        UIUtils.makeWindowDark(this);
    }

    /**
     * Converts dp to pixels using the screen density and rounds half up. For example, 15 dp at
     * density 2.75 gives 41.25 + 0.5 = 41.75, which the cast cuts to 41.
     */
    public int dip2px(int dipValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    private void dismissPopWindow() {
        // Does nothing when no popup exists or it is already hidden. Nulling popWindow makes the
        // next open build a fresh one.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            UIUtils.makeWindowLight(LiveDetailActivity.this);
            popWindow = null;
        }
    }


    /**
     * Applies the settings, attaches the two clients defined below, then chooses the page and
     * share URLs and loads the page.
     */
    private void initWebView() {
        WebSettings ws = webview.getSettings();
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        ws.setAllowFileAccess(true);
        ws.setSupportZoom(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setJavaScriptEnabled(true);
        // This second layout-algorithm call overrides the NORMAL value set above, so pages use
        // SINGLE_COLUMN.
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setBlockNetworkImage(false);
        ws.setSaveFormData(true);
        ws.setDomStorageEnabled(true);
        ws.setSupportMultipleWindows(true);
        ws.setLoadsImagesAutomatically(true);
        myWebViewClient mWebviewClient = new myWebViewClient();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE);
        webview.setDrawingCacheEnabled(true);
        webview.setWebViewClient(mWebviewClient);
        webview.setWebChromeClient(new myWebViewChromeClient());
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE);
        webview.setDrawingCacheEnabled(true);
        boolean isHotvideo = getIntent().getBooleanExtra("isHotvideo", false);
        // For hot videos the loaded URL carries the session id and the share URL omits it.
        // Meetings use separate page and share endpoints keyed by meetingid. uid is appended as is
        // in both cases.
        if (isHotvideo) {
            String sessionId = SharePrefUtil.getString(mContext, "sessionId", "");
            newsurl = "https://www.video-portal.example/bone/app/pubvideo/look.json?videoId=" + uid + "&sessionId=" +
                    sessionId;
            mShareurl = "https://www.video-portal.example/bone/app/pubvideo/look.json?videoId=" + uid;
        } else {
            newsurl = "https://www.video-portal.example/bone/app/liveroom/list.json?meetingid=" + uid;
            mShareurl = "https://www.video-portal.example/bone/app/liveroom/fxlist.json?meetingid=" + uid;
        }

        webview.loadUrl(newsurl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and @OnClick handlers after the base onCreate has run.
        ButterKnife.bind(this);
    }

    /* 视屏全屏参数 */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup
            .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * The full-screen video view while one is shown, null otherwise; showCustomView,
     * hideCustomView and onKeyUp test it.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    /**
     * Callback from the chrome client, told in hideCustomView once the video view has been
     * removed.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Requests the other orientation first. If a video view is already shown, the new one is
     * rejected through its callback. Otherwise the view is wrapped in a black FullscreenHolder on
     * the decor view, the status bar is hidden, and the immersive sticky flags hide the navigation
     * bar.
     */
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        fullScreen(); //切换横竖屏
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(LiveDetailActivity.this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Toggles the requested orientation: portrait becomes landscape and any other orientation
     * becomes portrait. Paired calls from show and hide therefore flip the screen there and back.
     */
    private void fullScreen() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Black container for full-screen video. onTouchEvent returns true, so touches the video view
     * does not use are consumed here and do not reach the page below.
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

    /**
     * Returns at once when nothing is shown, so a repeated hide does nothing. The container is
     * detached and the fields cleared before the callback is told. Then the orientation flips back
     * and the system UI flags are reset.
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
        // Show the content view.
        webview.setVisibility(View.VISIBLE);
        fullScreen();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * 视频播放全屏
     **/
    private void setStatusBarVisibility(boolean visible) {
        // With FLAG_FULLSCREEN as the mask, setFlags clears that flag when visible and sets it
        // otherwise, leaving other window flags as they are.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 销毁Webview
     */
    @Override
    protected void onDestroy() {
        // Before destroy() the WebView is blanked, its history is cleared and it is detached from
        // its parent; the field is nulled afterwards.
        if (webview != null) {
            webview.loadUrl("");
            webview.clearHistory();
            if (webview.getParent() instanceof ViewGroup) {
                ((ViewGroup) webview.getParent()).removeView(webview);
            }
            webview.destroy();
            webview = null;
        }
        super.onDestroy();

        // The end time is cut to whole seconds the same way as timel1 in initView.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date1 = format.parse(format.format(new Date(System.currentTimeMillis())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timel2 = date1.getTime();


        long videoDetail;
        videoDetail = timel2 - timel1;
        if (videoDetail == timel2 - timel1) {
            this.videoDetail = videoDetail;
        } else {
            this.videoDetail = timel2 - timel1 + videoDetail;
        }
        // Stored in seconds under "videoDetail", so a stay of 125,000 ms is saved as 125.
        SharePrefUtil.saveLong(this, "videoDetail", this.videoDetail / 1000);
    }

    /**
     * Timing state: timel1 is set in initView and timel2 in onDestroy; videoDetail holds their
     * difference in milliseconds before it is saved.
     */
    Date date;
    Date date1;
    long timel1;
    long timel2;
    long videoDetail = 0;

    /**
     * Sends the page's full-screen video requests to showCustomView and hideCustomView and drives
     * the progress bar.
     */
    private class myWebViewChromeClient extends WebChromeClient {

        @Override
        public View getVideoLoadingProgressView() {
            // Returns an empty full-size frame, so nothing is drawn while a video loads.
            FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            FrameLayout loadingView = new FrameLayout(mContext);
            loadingView.setLayoutParams(frameLayout);
            return loadingView;
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            showCustomView(view, customViewCallback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressbar != null) {
                // Progress up to 40 is shown doubled, so 30 shows as 60. Values from 41 to 79
                // leave the bar where it was, which is at most 80. From 80 on, the real value is
                // shown. The bar hides at 100 and reappears for any lower value.
                if (newProgress <= 40) {
                    progressbar.setProgress(newProgress * 2);

                } else if (newProgress >= 80) {
                    progressbar.setProgress(newProgress);
                }

                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    progressbar.setVisibility(View.VISIBLE);
                }
            }
            LogUtil.e("newProgress===>" + newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions
                .Callback callback) {
            // Grants location access to the requesting origin without retaining the grant (retain
            // is false).
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, (GeolocationPermissionsCallback) callback);
        }

        public void onPermissionRequest(PermissionRequest request) {
        }

        public void onPermissionRequestCanceled(PermissionRequest request) {
        }
    }


    /**
     * Shows the progress bar when a page starts loading and hides it when the page finishes; each
     * callback checks that progressbar is not null.
     */
    private class myWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressbar != null) {
                progressbar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressbar != null) {
                progressbar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    hideCustomView();
                } else if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                ret = true;
                break;
            default:
                ret = super.onKeyUp(keyCode, event);
                break;
        }
        return ret;
    }
}
