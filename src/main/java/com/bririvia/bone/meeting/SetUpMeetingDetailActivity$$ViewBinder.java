/*
 * Connects SetUpMeetingDetailActivity's title bar, progress bar, web view and tv_ok fields to
 * their views after the superclass binding. It also routes taps on tv_ok to onInitClick. Every
 * view is required, so a layout lacking any of these ids fails at bind time. unbind nulls each
 * field again.
 */
package com.bririvia.bone.meeting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class SetUpMeetingDetailActivity$$ViewBinder<T extends SetUpMeetingDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // statusBar is kept as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack'");
    target.tvTitleBack = finder.castView(view, R.id.tv_title_back, "field 'tvTitleBack'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.ib_right, "field 'ibRight'");
    target.ibRight = finder.castView(view, R.id.ib_right, "field 'ibRight'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.right_text_text, "field 'rightTextText'");
    target.rightTextText = finder.castView(view, R.id.right_text_text, "field 'rightTextText'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webview'");
    target.webview = finder.castView(view, R.id.web_view, "field 'webview'");
    // The description names both the field and onInitClick because this one view feeds both.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onInitClick'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    // The debouncing listener collapses rapid repeat taps into a single onInitClick call, so a
    // double tap does not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onInitClick(p0);
      }
    });
  }

  /**
   * Nulling the fields lets the activity's null checks on progressbar and webview see that the
   * views are gone.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.statusBar = null;
    target.tvTitleBack = null;
    target.titleText = null;
    target.ibRight = null;
    target.rightText = null;
    target.rightTextText = null;
    target.ivAdd = null;
    target.rlTitleBar = null;
    target.progressbar = null;
    target.webview = null;
    target.tvOk = null;
  }
}
