/*
 * Binds the web page activity's views after the base activity binder has bound its own. Each view
 * is required, so a layout missing any of these ids makes binding throw, and the back view is cast
 * into ivBack and also gets a debouncing click listener that forwards to onViewClicked, ignoring
 * rapid repeat clicks.
 */
package com.bririvia.bone.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;

public class BaseWebActivity$$ViewBinder<T extends BaseWebActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound first so the subclass binding runs on top of them.
    super.bind(finder, target, source);

    View view;
    // One view lookup serves both the field and the click listener.
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.tv_title_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title_text, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.webView_loading, "field 'webViewLoading'");
    target.webViewLoading = finder.castView(view, R.id.webView_loading, "field 'webViewLoading'");
  }

  @Override public void unbind(T target) {
    // Base fields are cleared as well as this class's four.
    super.unbind(target);

    target.ivBack = null;
    target.tvTitle = null;
    target.webview = null;
    target.webViewLoading = null;
  }
}
