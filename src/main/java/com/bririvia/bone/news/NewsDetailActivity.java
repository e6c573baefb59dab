/*
 * Shows one news item, chosen by the uid extra, in a web view, and offers a popup menu for sharing
 * it or changing its collected state. initView reads the intent extras, puts the collect icon on
 * the tvOk button and then loads the page, while the two web view clients drive the progress bar
 * during loading. Tapping tvOk opens the popup, whose items route back through onInitClick either
 * to share or to a collection request. The reply to that request updates mCollect, which decides
 * which collect item the next popup shows. Leaving through the title back button notifies the
 * static listener before finishing, and onDestroy tears the web view down.
 */
package com.bririvia.bone.news;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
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
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONObject;

public class NewsDetailActivity extends BaseActivity {
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.web_view)
    WebView webview;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.tv_title_back)
    TextView tvTitleBack;
    @Bind(R.id.title_text)
    TextView titleText;
    /**
     * News id from the intent, used in the page URL, in the share link and as the title id in
     * collection requests.
     */
    private String uid;
    private String type = "";
    private String collectionId = "";
    private String newsurl = "";
    /**
     * Collection state, taken first from the intent and then from server replies; in
     * showPopupWindow "0" shows the mTV_soucang item and "1" shows mTV_cancel_soucang.
     */
    private String mCollect = "";
    private String mTitleStr = "";
    private String mDescStr = "";
    private String mImageStr = "";
    /**
     * Static, so it is shared by every instance and the last listener set wins. A listener is
     * released when its screen is destroyed.
     */
    private static CollectClickListener mCollectListener;
    /**
     * Current popup, or null once dismissPopWindow has closed it; each tap on tvOk replaces it
     * with a newly built one.
     */
    private PopupWindow popWindow;
    private ShareUtil mShareUtil;

    @Override
    protected void initView() {
        setTitleText("资讯详情");
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        uid = intent.getStringExtra("uid");
        mCollect = intent.getStringExtra("collect");
        mTitleStr = intent.getStringExtra("title");
        mDescStr = intent.getStringExtra("desc");
        mImageStr = intent.getStringExtra("image");

        // Empty text leaves only the background icon visible on the button.
        tvOk.setText("");
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setBackgroundResource(R.mipmap.soucang);
        // Must come after the extras are read, because the page URL is built from uid.
        initWebView();
    }

    /**
     * Handles both the bound title-bar views and the popup items, since showPopupWindow registers
     * this activity as the click listener of every popup item.
     */
    @OnClick({R.id.tv_ok,R.id.tv_title_back})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()){
            case R.id.tv_title_back:
                // The opener is notified before this screen finishes; the call is skipped when no
                // listener has been set.
                if (mCollectListener != null) {
                    mCollectListener.setColectPosition();
                }
                webview.loadUrl("");
                // Stops any load in progress before the activity finishes.
                webview.stopLoading();
                finish();
                break;
            case R.id.tv_ok:
                showPopupWindow();
                break;
            // Each share item passes its own index to share (tv_qq 0, mTV_weixin 2, mTV_weixin_pyq
            // 3), and the popup is dismissed in each case.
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
            // Both collection items send the add request; its reply sets mCollect from data.shou,
            // and the next popup reads that value.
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

    /**
     * Builds a web share card. The thumbnail is the launcher icon when no image name was passed,
     * otherwise the image name appended to the file host. The link carries uid, and position picks
     * the share target inside ShareUtil.directShare.
     */
    private void share(int position) {
        UMImage image;
        String desc = mDescStr;
        if (StringUtil.isEmpty(mImageStr)){
            image = new UMImage(mContext, R.mipmap.ic_launcher);
        }else {
            image = new UMImage(mContext, "http://files.newsapp.example/" +mImageStr);
        }
        UMWeb web = new UMWeb("https://www.newsapp.example/bone/app/information/fxshow.json?uid=" +uid);
        web.setTitle(mTitleStr);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述
        ShareUtil.directShare(mActivity, position,web);
    }

    /**
     * Implemented by the screen that opened this one; called only on the title back button path.
     */
    public interface CollectClickListener{
        void setColectPosition();
    }

    /**
     * Replaces any listener set before; passing null clears it, so the back button then skips the
     * callback.
     */
    public static void setSeclectListener(CollectClickListener selectListener){
        mCollectListener=selectListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields; webview is used just below, so binding has to happen first.
        ButterKnife.bind(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Adjust-resize makes the content area shrink when the soft keyboard opens, and the
        // keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        webview.setDrawingCacheEnabled(true);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Posts the stored session id and uid to the delete endpoint; on retcode "0" it sets mCollect
     * to "0", so the next popup shows mTV_soucang.
     */
    private void requestCancelCollect() {
        OkGo.<String>post("https://www.newsapp.example/bone/app/collection/deleteid.json")
                .params("sessionid", SharePrefUtil.getString(mContext,"sessionId",""))
                .params("titleId", uid)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A body that is not JSON, or that lacks retcode, throws into the
                            // catch block and shows the generic data error toast.
                            JSONObject json = new JSONObject(response.body());
                            UIUtils.showToast(mActivity,json.optString("message"));
                            if (json.getString("retcode").equals("0")){
                                mCollect = "0";
                            }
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
     * Sends the session id from shared preferences, or an empty string when none is stored,
     * together with uid as titleid.
     */
    private void requestNet() {
        OkGo.<String>post("https://www.newsapp.example/bone/app/collection/add.json")
                .params("sessionid", SharePrefUtil.getString(mContext,"sessionId",""))
                .params("titleid", uid)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            UIUtils.showToast(mActivity,json.optString("message"));
                            // Only a retcode of "0" updates mCollect, taking the new value from
                            // data.shou; the server message is shown as a toast either way.
                            if (json.getString("retcode").equals("0")){
                                JSONObject data = json.getJSONObject("data");
                                mCollect =  data.getString("shou");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            UIUtils.showToast(mActivity, "数据异常，请稍后再试！");
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        // On a network failure mCollect stays unchanged, so the popup keeps
                        // offering the same item.
                        super.onError(response);
                        Toast.makeText(mContext, "联网超时，请检查网络！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Inflates a new menu on each call, wires every item back to onInitClick and shows only the
     * collect item that matches mCollect.
     */
    private void showPopupWindow() {
        final View contentView = View.inflate(mContext, R.layout.news_detail_more, null);
        contentView.findViewById(R.id.mTV_weixin).setOnClickListener(this);
        contentView.findViewById(R.id.mTV_weixin_pyq).setOnClickListener(this);
        contentView.findViewById(R.id.tv_qq).setOnClickListener(this);
        contentView.findViewById(R.id.mTV_zhannei).setOnClickListener(this);
        contentView.findViewById(R.id.mTV_soucang).setOnClickListener(this);
        contentView.findViewById(R.id.mTV_cancel_soucang).setOnClickListener(this);

        // mCollect must not be null here, because switching on a null String throws
        // NullPointerException; any value other than "0" or "1" leaves both items as the layout
        // defines them.
        switch (mCollect){
            case "0":
                contentView.findViewById(R.id.mTV_soucang).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.mTV_cancel_soucang).setVisibility(View.GONE);
                break;
            case "1":
                contentView.findViewById(R.id.mTV_soucang).setVisibility(View.GONE);
                contentView.findViewById(R.id.mTV_cancel_soucang).setVisibility(View.VISIBLE);
                break;
        }

        popWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup or the back key close it,
        // and the dismiss listener then restores the window brightness dimmed below.
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtils.makeWindowLight(NewsDetailActivity.this);
            }
        });
        // A background drawable is set so that outside touches reach the popup and can dismiss it.
        popWindow.setBackgroundDrawable(new ColorDrawable(UIUtils.getColor(mContext, R.color.transparent)));
        // Anchored below tvOk and pulled up by 15dp, so it overlaps the lower edge of the button.
        popWindow.showAsDropDown(findViewById(R.id.tv_ok), 0, -dip2px(15));
        UIUtils.makeWindowDark(this);
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel. For example, 15dp at density 2.0 gives
     * 15*2+0.5 = 30.5, cast to 30; at density 1.5 it gives 22.5+0.5 = 23.
     */
    public int dip2px(int dip) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        int pix = (int) (dip * scale + 0.5F);
        return pix;
    }

    /**
     * Only a popup that is showing gets closed; the reference is then dropped, so a repeated call
     * does nothing.
     */
    private void dismissPopWindow() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            UIUtils.makeWindowLight(NewsDetailActivity.this);
            popWindow = null;
        }
    }

    private void initWebView() {
        WebSettings ws = webview.getSettings();
        // The later SINGLE_COLUMN call replaces this NORMAL setting.
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);//适应内容大小
        ws.setLoadWithOverviewMode(true);
        ws.setJavaScriptEnabled(true);//支持js
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setBlockNetworkImage(false);
        ws.setSaveFormData(true);
        ws.setDomStorageEnabled(true);
        ws.setSupportMultipleWindows(true);
        ws.setLoadsImagesAutomatically(true);
        myWebViewClient webViewClient = new myWebViewClient();
        webview.setWebViewClient(webViewClient);
        webview.setWebChromeClient(new myWebViewChromeClient());
        webview.setDrawingCacheEnabled(true);
        // Built only here, after initView has read uid from the intent.
        newsurl = "https://www.newsapp.example/bone/app/information/show.json?uid=" +uid;
        webview.loadUrl(newsurl);
    }
    //WebViewClient主要帮助WebView处理各种通知、请求事件的
    private class myWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Guards against this callback arriving when progressbar is null.
            if (progressbar!=null){
                progressbar.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressbar!=null){
                progressbar.setVisibility(View.GONE);
            }
        }
    }

    //WebChromeClient主要处理解析，渲染网页等浏览器做的事情
    private class myWebViewChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            //newProgress0-100之间
            if (progressbar != null) {
                // Progress up to 40 is shown doubled (30 shows as 60). Values from 41 to 79 leave
                // the bar where it was, from 80 the raw value is shown, and only 100 hides the
                // bar.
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
            LogUtil.e("newProgress===>"+newProgress);
        }
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }
        /**
         * Grants location access to every origin that asks, without remembering the grant (the
         * third argument is false).
         */
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, (GeolocationPermissionsCallback) callback);
        }
        public void onPermissionRequest(PermissionRequest request) {
        }
        public void onPermissionRequestCanceled(PermissionRequest request) {
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy and then nulled, so this check skips a
        // second teardown.
        if (webview!=null){
            webview.clearHistory();
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web view's history and consumes the key. With no history left, it
        // stops loading, finishes the activity and still passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                webview.loadUrl("");
                webview.stopLoading();
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
