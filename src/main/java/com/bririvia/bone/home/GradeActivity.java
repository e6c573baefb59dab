/*
 * Shows a grading web page whose address and title come from the launching intent, and hands the
 * page's result back to the caller. The web view client watches every page start: when an address
 * containing "/val.json" begins to load, loading stops, the text after the last "?" is returned as
 * the "result" extra with the intent's "code" as result code, and the activity finishes. Once a
 * page finishes, a submit bar appears whose button runs the page's submitForma script. The back
 * key steps through web history before leaving.
 */
package com.bririvia.bone.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.js.AndroidtoJs;
import com.bririvia.bone.utils.LogUtil;

public class GradeActivity extends BaseActivity
{

    private String mUrl;

    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.web_view)
    WebView webview;

    @Bind(R.id.ll_submit)
    LinearLayout mLlSubmit;
    @Bind(R.id.submit)
    TextView mSubmit;


    @Bind(R.id.tv_title_back)
    TextView mTvBack;
    @Bind(R.id.title_text)
    TextView mTvTitle;
    /**
     * Result code passed to setResult, read from the "code" extra, with 0 when the extra is
     * absent.
     */
    private int mCode;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_pingfen;
    }

    @Override
    protected void initView()
    {
        onShowTitleBack(true);
        initWebView();

    }


    private void initWebView()
    {
        // 获得WebSettings对象
        WebSettings ws = webview.getSettings();

        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        ws.setLoadWithOverviewMode(true);
        // 设置支持javascript
        ws.setJavaScriptEnabled(true);
        // This later call replaces the NORMAL algorithm set above, so single-column layout is the
        // one that applies.
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setBlockNetworkImage(false);
        ws.setSaveFormData(true);

        ws.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21)
        {
            // Lets pages served over https load some http content; this setting exists only from
            // API 21.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //        支持多窗口的模式：
        ws.setSupportMultipleWindows(true);

        // 自动加载图片
        ws.setLoadsImagesAutomatically(true);

        myWebViewClient webViewClient = new myWebViewClient();

        webview.setWebViewClient(webViewClient);

        webview.setWebChromeClient(new myWebViewChromeClient());

        //JS交互
        webview.addJavascriptInterface(new AndroidtoJs(), "androidtoJs");


        // Intent extras: "url" is the page to load and "name" becomes the title text.
        mUrl = getIntent().getStringExtra("url");
        mTvTitle.setText(getIntent().getStringExtra("name"));
        mCode = getIntent().getIntExtra("code", 0);
        webview.loadUrl(mUrl);
    }

    @SuppressLint("NewApi")
    private void h5Method()
    {
        // 注意：调用JS方法必须在主线程
        if (Build.VERSION.SDK_INT < 19)
        {
            // evaluateJavascript does not exist before API 19, so the function is run through a
            // javascript: URL there; on the newer path the returned value is ignored.
            webview.loadUrl("javascript:submitForma()");
        } else
        {
            webview.evaluateJavascript("javascript:submitForma()", new ValueCallback<String>()
            {
                @Override
                public void onReceiveValue(String value)
                {
                }
            });
        }
    }

    private class myWebViewClient extends WebViewClient implements View.OnClickListener
    {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);

            // 评分结果页：把查询参数作为结果返回
            if (url.contains("/val.json"))
            {
                // Example: for an address ending "val.json?a=1&b=2" the log shows "2" and the
                // result is "a=1&b=2"; with no "?" lastIndexOf gives -1, so the whole address is
                // returned.
                view.stopLoading();
                LogUtil.i("TAG", url.substring(url.lastIndexOf("=") + 1));
                Intent intent = new Intent();
                intent.putExtra("result", url.substring(url.lastIndexOf("?") + 1));
                setResult(mCode, intent);
                finish();
            }

            if (progressbar != null)
            {
                progressbar.setVisibility(View.VISIBLE);
            }
        }

        //网页加载完成时调用，隐藏加载提示旋转进度条
        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);

            if (progressbar != null)
            {
                progressbar.setVisibility(View.GONE);
            }
            // The submit bar stays hidden until a page has finished, and the listener is set again
            // on each finish, pointing at this client.
            mLlSubmit.setVisibility(View.VISIBLE);
            mSubmit.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            h5Method();
        }
    }


    private class myWebViewChromeClient extends WebChromeClient
    {

        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {

            super.onProgressChanged(view, newProgress);

            // 修改进度条，监测加载网页的进度
            if (progressbar != null)
            {
                // Early progress is doubled so the bar moves quickly, e.g. 30 shows 60; values
                // from 41 to 79 leave the bar at its last value; from 80 on it follows the real
                // figure, e.g. 90 shows 90.
                if (newProgress <= 40)
                {
                    progressbar.setProgress(newProgress * 2);
                } else if (newProgress >= 80)
                {
                    progressbar.setProgress(newProgress);
                }

                if (newProgress == 100)
                {
                    progressbar.setVisibility(View.GONE);
                } else
                {
                    progressbar.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon)
        {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
        {
            // Grants location to the requesting origin for this request only; the false argument
            // means the choice is not remembered.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request)
        {
            super.onPermissionRequest(request);
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request)
        {
            super.onPermissionRequestCanceled(request);

        }
    }


    @Override
    protected void onDestroy()
    {
        // Clears history and destroys the web view before the base teardown; the field is nulled
        // afterwards, so this block runs at most once.
        if (webview != null)
        {
            // 释放资源
            webview.clearHistory();
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ((keyCode == KeyEvent.KEYCODE_BACK))
        {
            // With history the key is consumed to step back a page; otherwise the activity
            // finishes and the event still goes on to the base handler.
            if (webview.canGoBack())
            {
                webview.goBack(); // goBack()表示返回WebView的上一页面
                return true;
            } else
            {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
