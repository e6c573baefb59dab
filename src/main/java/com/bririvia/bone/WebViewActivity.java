/*
 * Displays the page named by the launching intent's "url" extra in a WebView, titled by the
 * optional "name" extra. initView reads both extras and passes the url to initWebSetting. That
 * method exposes a PayJsInteraction object to page scripts as "pay", enables JavaScript and
 * storage, turns off cache use and loads the page. The back key walks back through the WebView's
 * history before closing, while the title's back control closes at once.
 */
package com.bririvia.bone;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bririvia.bone.base.BaseActivity;
import com.bririvia.bone.listener.PayJsInteraction;

public class WebViewActivity extends BaseActivity {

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
    private WebView mWebview;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        // A missing or empty name leaves the layout's own title text.
        String mainName=getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(mainName)) {
            titleText.setText(mainName);
            tvTitleBack.setOnClickListener(this);
        }



        tvTitleBack.setOnClickListener(this);
        mWebview = (WebView) findViewById(R.id.webview);

        String url = getIntent().getStringExtra("url");
        initWebSetting(url);
    }

    private void initWebSetting(final String url) {
        // Registered before loadUrl so scripts on the first page can already call it.
        mWebview.addJavascriptInterface(new PayJsInteraction(WebViewActivity.this), "pay");

        WebSettings wSet = mWebview.getSettings();
        wSet.setDatabaseEnabled(true);
        // 开启DOM存储功能
        wSet.setDomStorageEnabled(true);
        wSet.setAppCacheEnabled(true);

        wSet.setJavaScriptEnabled(true);  // 开启javascript
        wSet.setJavaScriptCanOpenWindowsAutomatically(true); //zhichi javascript

        // Every load then goes to the network, whatever the storage and cache flags above allow.
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebview.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Only the opened page's own site stays here, beside the pay bridge; other sites
                // open in the browser.
                if (TextUtils.equals(Uri.parse(link).getHost(), Uri.parse(url).getHost())) {
                    return false;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                return true;
            }
        });

        mWebview.setWebChromeClient(new WebChromeClient() {
            // Only forwards to the base class; progress is not displayed.
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }
        });
        mWebview.loadUrl(url);
    }




    @OnClick(R.id.tv_title_back)
    public void onViewClicked(View view) {
        finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is consumed here: one history step if there is one, otherwise the
        // activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //监听返回键
            if (mWebview.canGoBack()) {  //  判断webview是否可以返回，
                mWebview.goBack();//返回上一页
            } else {
                finish();
            }

            return true;  //拦截事件 ，勿执行系统原有方法.
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        mWebview.destroy();
        super.onDestroy();
    }
}
