/*
 * Binds MyTeamActivity's list, refresh layout, title text and add button, and routes taps on tv_ok
 * and tv_title_back to onInitClick. Each view is found by id in source and cast to its field's
 * type after the base binder runs. tv_title_back only gets a listener and no field. unbind
 * releases the four fields but leaves the listeners on the views.
 */
package com.bririvia.bone.myself;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class MyTeamActivity$$ViewBinder<T extends com.bririvia.bone.myself.MyTeamActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * target is final because the anonymous click listeners below capture it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.mRC_list, "field 'mRCList'");
    target.mRCList = finder.castView(view, R.id.mRC_list, "field 'mRCList'");
    view = finder.findRequiredView(source, R.id.mSwipe, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.mSwipe, "field 'mSwipe'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onInitClick'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap is not delivered as two clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    // This lookup names only the method, because the back view is needed for its click handler
    // alone; a missing id still fails binding.
    view = finder.findRequiredView(source, R.id.tv_title_back, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mRCList = null;
    target.mSwipe = null;
    target.tvOk = null;
    target.titleText = null;
  }
}
