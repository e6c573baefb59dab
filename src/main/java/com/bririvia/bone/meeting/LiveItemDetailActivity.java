/*
 * Shows a single live room in an embedded com.tencent.smtt WebView. initView sets the title from
 * the intent, configures the view, wires a progress bar to page loading and loads the room page.
 * mWebView is assigned in initView and is then used by onKeyDown and onDestroy. The back key walks
 * the page's own history before the screen itself handles it.
 */
package com.bririvia.bone.meeting;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * One live room's page: loads /app/liveroom/listroom.json for the room id given as "uid", titled
 * with "topTitle".
 */
public class LiveItemDetailActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup_detail;
    }

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("topTitle"));
        onShowTitleBack(true);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressbar);
        mWebView = (WebView) findViewById(R.id.web_view);
        WebSettings ws = mWebView.getSettings();
        // LOAD_NO_CACHE makes every open fetch the page from the network instead of from the
        // cache.
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Links open inside this page.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100. Any lower value shows it again, including the progress of
                // a later navigation.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        // The uid extra is joined onto the roomId query parameter as it is.
        mWebView.loadUrl("https://www.video-portal.example/bone/app/liveroom/listroom.json?roomId="
                + getIntent().getStringExtra("uid"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page's history. Only when there is no page to go back to
        // does the key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops the stream before the screen goes.
        mWebView.destroy();
        super.onDestroy();
    }
}
