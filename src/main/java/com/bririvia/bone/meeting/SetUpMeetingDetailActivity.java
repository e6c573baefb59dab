/*
 * Displays a meeting's detail page in a Tencent X5 web view and offers sharing and collecting
 * through a popup menu. initView sets up the title bar, turns tv_ok into the menu button and calls
 * initWebView. initWebView reads the uid, title, desc and image extras, builds the page and share
 * URLs from the uid, and loads the page. Popup items either share through ShareUtil using those
 * extras or post the uid to the collection endpoint. The web view clients drive progressbar, and
 * back presses step through web history before the activity closes.
 */
package com.bririvia.bone.meeting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.bririvia.bone.modle.SetUpMettingDetailBean;
import com.bririvia.bone.utils.LogUtil;
import com.bririvia.bone.utils.SharePrefUtil;
import com.bririvia.bone.utils.ShareUtil;
import com.bririvia.bone.utils.StringUtil;
import com.bririvia.bone.utils.UIUtils;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONObject;

/**
 * 会议详情
 */

public class SetUpMeetingDetailActivity extends BaseActivity {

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
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.web_view)
    WebView webview;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    private String meetingurl = "";

    /**
     * Meeting id taken from the uid extra; both URLs and the collection request use it.
     */
    private String uid = "";
    private String detailurl = "";
    /**
     * Share link built from the same uid as detailurl, but on the fxorganization_show path.
     */
    private String mShowUrl = "";
    /**
     * Set by each showPopupWindow call and nulled by dismissPopWindow.
     */
    private PopupWindow   popWindow;
    private String mTitleStr;
    private String mDescStr;
    private String mImageStr;
    private String tittle;
    private ShareUtil mShareUtil;


    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.meeting_detail_title));
        onShowTitleBack(true);
        // Empty text with the soucang image as background turns tv_ok into an icon button that
        // opens the menu.
        tvOk.setText("");
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setBackgroundResource(R.mipmap.soucang);

        initWebView();

    }

    private void initWebView() {
        // Settings are applied before loadUrl, so the first page load already uses them.
        WebSettings ws  = webview.getSettings();
        ws.setLoadWithOverviewMode(true);
        ws.setJavaScriptEnabled(true);
        ws.setBlockNetworkImage(false);
        ws.setSaveFormData(true);
        ws.setDomStorageEnabled(true);

        // 只允许图片等被动混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        ws.setSupportMultipleWindows(true);
        ws.setLoadsImagesAutomatically(true);

        myWebViewClient myclient = new myWebViewClient();
        webview.setWebViewClient(myclient); // 控制页面，而不是打开系统浏览器
        webview.setWebChromeClient(new myWebViewChromeClient());
        LogUtil.e("meetingurl===" + meetingurl);

        Intent intent = getIntent();
        // A missing uid extra is concatenated into both URLs as the text null.
        uid = intent.getStringExtra("uid");
        mTitleStr = intent.getStringExtra("title");
        mDescStr = intent.getStringExtra("desc");
        mImageStr = intent.getStringExtra("image");
        detailurl = "https://www.meetings.example/bone/app/meeting/organization_show.json?uid=" + uid;//H5请求地址
        mShowUrl = "https://www.meetings.example/bone/app/meeting/fxorganization_show.json?uid=" + uid;//H5分享地址

        // Only the page URL is loaded; mShowUrl is kept for sharing.
        webview.loadUrl(detailurl);

    }

    private void initData() {

        String uid = getIntent().getStringExtra("uid");
        LogUtil.e("uid===" + uid);
        OkGo.<SetUpMettingDetailBean>get("https://www.meetings.example/bone/app/meeting/organization_show.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("uid", uid == null ? "" : uid)
                .execute(new DialogCallback<SetUpMettingDetailBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<SetUpMettingDetailBean> response) {
                        String retcode = response.body().getRetcode();
                        String message = response.body().getMessage();

                        if (retcode.equals("0")) {
                            meetingurl = response.body().getData();
                            LogUtil.e(meetingurl);
                            initWebView();
                        } else {
                            showToast(message);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_setup_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Serves tv_ok and, through the switch, the popup items, which get this activity as their
     * listener in showPopupWindow. Ids not listed do nothing.
     */
    @OnClick(R.id.tv_ok)
    @Override
    public void onInitClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                showPopupWindow();
                break;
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
            // Collecting posts uid to the server before the popup closes; the toast comes later
            // from the callback.
            case R.id.mTV_soucang:
                requestNet();
                dismissPopWindow();
                break;
        }
    }

    /**
     * 分享
     * @param position
     */
    private void share(int position){
        UMWeb web = null;
        String desc = "";
        UMImage image = null;
        desc = mDescStr;
        // Without an image extra the thumbnail falls back to the launcher icon; otherwise the
        // relative path is appended to the files host.
        if(StringUtil.isEmpty(mImageStr)){
            image = new UMImage(mContext, R.mipmap.ic_launcher);
        }else{
            image = new UMImage(mContext,"http://files.meetings.example/"+mImageStr);
        }
        web = new UMWeb(mShowUrl);
        web.setTitle(mTitleStr);
        web.setThumb(image);
        web.setDescription(desc);
        ShareUtil.directShare(mActivity,position,web);
    }
    /**
     * Adds the meeting to the collection. The response is taken as raw text and parsed as JSON so
     * that its message field can be shown.
     */
    private void requestNet() {
        OkGo.<String>post("https://www.meetings.example/bone/app/collection/add.json")
                .params("sessionid", SharePrefUtil.getString(mContext, "sessionId", ""))
                .params("meetingid", uid)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // optString returns an empty string when message is absent, so such a
                            // reply shows a blank toast rather than throwing.
                            UIUtils.showToast(mActivity, json.optString("message"));
                        } catch (Exception e) {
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

    /**
     * 弹出分享，收藏等功能
     */
    private void showPopupWindow() {
        View contentView = View.inflate(mContext, R.layout.news_detail_more, null);
        contentView.findViewById(R.id.mTV_weixin).setOnClickListener(this);
        contentView.findViewById(R.id.mTV_weixin_pyq).setOnClickListener(this);
        contentView.findViewById(R.id.tv_qq).setOnClickListener(this);
        contentView.findViewById(R.id.mTV_zhannei).setOnClickListener(this);
        contentView.findViewById(R.id.mTV_soucang).setOnClickListener(this);

        // Focusable plus outside-touchable lets a tap outside or the back key close it. The
        // dismiss listener restores brightness on every close path.
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtils.makeWindowLight(mActivity);
            }
        });
        // A background drawable is set, transparent here, because outside-touch dismissal depends
        // on the popup having one on older platforms.
        popWindow.setBackgroundDrawable(new ColorDrawable(UIUtils.getColor(mContext, R.color.transparent)));
        popWindow.showAsDropDown(findViewById(R.id.tv_ok),0,-dip2px(15));
        UIUtils.makeWindowDark(mActivity);


    }

    /**
     * Converts dp to pixels, rounded to the nearest whole number. For example, 15dp at density 2.0
     * gives 15*2+0.5=30.5, truncated to 30; at density 1.5 it gives 23.
     */
    public  int dip2px(int dip) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int)(dip * scale + 0.5f);
    }


    /**
     * 关闭弹窗
     */
    private void dismissPopWindow() {
        // Nulling popWindow after dismissal makes a second call a no-op.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            UIUtils.makeWindowLight(mActivity);
            popWindow = null;
        }
    } @Override
    protected void onDestroy() {
        // The web view is detached from its parent before destroy so the layout stops referencing
        // it. It is then nulled so later null checks skip it.
        if (webview != null) {
            webview.clearHistory();
            if (webview.getParent() instanceof ViewGroup) {
                ((ViewGroup) webview.getParent()).removeView(webview);
            }
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page's history. Only on the first page does it finish the activity,
        // and super still handles the key afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(webview.canGoBack()){
                webview.goBack();
                return true;
            }
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }




    // 腾讯x5WebViewClient
    private class myWebViewClient extends WebViewClient {

        /**
         * Page start and finish toggle progressbar visibility; the null checks cover callbacks
         * that arrive after the views are unbound.
         */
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

    // 腾讯x5的webChromeClient
    private class myWebViewChromeClient extends WebChromeClient {

        /**
         * Maps page progress onto the bar. Up to 40 the value is doubled (30 shows 60); from 80 on
         * it is shown as is; between 41 and 79 the bar keeps its last value. The bar hides only at
         * exactly 100.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            if (null != progressbar) {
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

        public void onPermissionRequest(PermissionRequest request) {
        }

        public void onPermissionRequestCanceled(PermissionRequest request) {
        }


        public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
            // Allows the geolocation request for this origin without retaining the choice.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, (GeolocationPermissionsCallback) callback);
        }

    }

}
