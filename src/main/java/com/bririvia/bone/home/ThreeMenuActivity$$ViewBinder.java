/*
 * Binds the six views of ThreeMenuActivity's layout to its fields after the base binder has bound
 * its own, and clears them again on unbind.
 */
package com.bririvia.bone.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class ThreeMenuActivity$$ViewBinder<T extends ThreeMenuActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each view is found by id in source with findRequiredView and then cast to the field's type;
   * the quoted field name labels any error for a missing or mistyped view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycl_left, "field 'recyclLeft'");
    target.recyclLeft = finder.castView(view, R.id.recycl_left, "field 'recyclLeft'");
    view = finder.findRequiredView(source, R.id.recycl_right, "field 'recyclRight'");
    target.recyclRight = finder.castView(view, R.id.recycl_right, "field 'recyclRight'");
    view = finder.findRequiredView(source, R.id.recycl_center, "field 'recyclCenter'");
    target.recyclCenter = finder.castView(view, R.id.recycl_center, "field 'recyclCenter'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack'");
    target.mTvBack = finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk'");
    target.mTvOk = finder.castView(view, R.id.tv_ok, "field 'mTvOk'");
  }

  /**
   * Nulls the same six fields after the base unbind, so the activity holds no view references once
   * unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclLeft = null;
    target.recyclRight = null;
    target.recyclCenter = null;
    target.mTvTitle = null;
    target.mTvBack = null;
    target.mTvOk = null;
  }
}
