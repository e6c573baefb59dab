/*
 * ButterKnife view binder for OrderCenterActivity: bind first runs the base binder, then finds
 * four required views by id and casts each into its field on the activity, while unbind calls the
 * base unbind and then nulls those same four fields. findRequiredView throws when an id is missing
 * from the source, so the layout must contain all four.
 */
package com.bririvia.bone.myself;

import android.view.View;

import butterknife.ButterKnife;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class OrderCenterActivity$$ViewBinder<T extends OrderCenterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack'");
    target.mTvBack = finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
    view = finder.findRequiredView(source, R.id.toolbar_tab, "field 'toolbarTab'");
    target.toolbarTab = finder.castView(view, R.id.toolbar_tab, "field 'toolbarTab'");
    view = finder.findRequiredView(source, R.id.main_vp_container, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.main_vp_container, "field 'mViewPager'");
  }

  /**
   * Clears only the fields set in bind, after the base binder has cleared its own.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mTvTitle = null;
    target.mTvBack = null;
    target.toolbarTab = null;
    target.mViewPager = null;
  }
}
