/*
 * Shows a web page in a WebView, taking the URL, a title and a state flag from the launching
 * intent in initView. The WebView keeps every navigation inside itself, shows a progress bar until
 * loading reaches 100, and when the state extra is "1" replaces the intent's title with the page's
 * own. The back key first steps back through the page history and only finishes the activity when
 * none is left.
 */
package com.bririvia.bone.base;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bririvia.bone.R;
import com.bririvia.bone.utils.StringUtils;

public class BaseWebActivity extends BaseActivity {

    @Bind(R.id.tv_title_back)
    TextView ivBack;
    @Bind(R.id.title_text)
    TextView tvTitle;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.webView_loading)
    ProgressBar webViewLoading;
    private String mUrl;
    private String title;
    private String state;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    public void initView() {
        // A missing extra gives null; initWebSetting loads whatever mUrl holds.
        mUrl = getIntent().getStringExtra("web_url");
        title = getIntent().getStringExtra("title");
        state = getIntent().getStringExtra("state");
        // The title from the intent is shown until the page supplies one when state is "1".
        tvTitle.setText(title);
        initWebSetting();
    }

    // 初始化设置Web
    private void initWebSetting() {

        WebSettings webSetting = webview.getSettings();
        // 打开JavaScript
        webSetting.setJavaScriptEnabled(true);
        // 启动数据库
        webSetting.setDatabaseEnabled(true);
        // 设置DomStorage
        webSetting.setDomStorageEnabled(true);
        // 设置AppCache
        webSetting.setAppCacheEnabled(true);
        // 支持JavaScript调用window.open打开新窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 缓存模式：优先使用缓存，没有缓存时再从网络加载
        webSetting.setCacheMode(1);
        webview.setWebViewClient(new WebViewClient() { // 所有连接在当前的WebView中打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 交给当前WebView自行加载新的网页
                // Returning false lets this WebView load the URL itself, keeping every navigation
                // inside it instead of passing it to another app.
                return false;
            }

        });
        // 设置setWebChromeClient对象
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar is hidden; any lower value shows it at that progress.
                if (newProgress == 100) {
                    webViewLoading.setVisibility(View.GONE);
                } else {
                    webViewLoading.setVisibility(View.VISIBLE);
                    webViewLoading.setProgress(newProgress);
                }
               // Only state "1" lets the page title override the title bar, and an empty page
               // title leaves it unchanged.
               if ("1".equals(state)) {
                    if (!StringUtils.isEmpty(webview.getTitle())) {
                        tvTitle.setText(webview.getTitle());
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        webview.loadUrl(mUrl);
    }

    @OnClick(R.id.tv_title_back)
    public void onViewClicked(View view) {
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // 点击返回按钮的时候判断有没有上一页
            case KeyEvent.KEYCODE_BACK:
                // Example: after following two links, two back presses return through both pages
                // and a third finishes the activity.
                if (webview.canGoBack()) {
                    webview.goBack(); // goBack()表示返回WebView的上一页面
                } else {
                    finish();
                }
                // Returning true consumes the back key so the default handling does not also
                // finish the activity.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        webview.destroy();
        super.onDestroy();
    }

}
