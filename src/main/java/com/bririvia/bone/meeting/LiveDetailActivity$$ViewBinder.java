/*
 * Connects a LiveDetailActivity to its layout. bind runs the base binder, assigns five required
 * views to the target's fields, and sends clicks on the back and ok views to onInitClick. unbind
 * clears those same fields after the base unbind.
 */
package com.bririvia.bone.meeting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class LiveDetailActivity$$ViewBinder<T extends LiveDetailActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The base views are bound first. Each lookup here is required, so a layout without one of these
   * ids throws inside findRequiredView; the description string names the field in that message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack' and method 'onInitClick'");
    target.tvTitleBack = finder.castView(view, R.id.tv_title_back, "field 'tvTitleBack'");
    // DebouncingOnClickListener drops repeat clicks within the same main-thread frame, so a quick
    // double tap on back or ok reaches onInitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webview'");
    target.webview = finder.castView(view, R.id.web_view, "field 'webview'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onInitClick'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  /**
   * Nulls the five fields that bind set, after the base unbind, so the activity no longer holds
   * these views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvTitleBack = null;
    target.titleText = null;
    target.progressbar = null;
    target.webview = null;
    target.tvOk = null;
  }
}
