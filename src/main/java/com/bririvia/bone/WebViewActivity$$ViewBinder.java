/*
 * Connects the views of a WebViewActivity's layout to its annotated fields and routes clicks on
 * the back control to its onViewClicked method. bind runs the parent binder first. It then finds
 * each view by id, casts it to its field's type and stores it. unbind clears the same fields after
 * the parent's unbind, so the activity stops holding the views.
 */
package com.bririvia.bone;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class WebViewActivity$$ViewBinder<T extends com.bririvia.bone.WebViewActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * A required view that is absent makes the lookup fail, and the description string names the
   * field for that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // statusBar is declared as a plain View, so it needs no cast.
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack' and method 'onViewClicked'");
    target.tvTitleBack = finder.castView(view, R.id.tv_title_back, "field 'tvTitleBack'");
    // Debounced, so rapid repeated taps on the back control do not each reach onViewClicked.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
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
  }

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
  }
}
