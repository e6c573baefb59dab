/*
 * Copies SelectBrandActivity's four views into its fields after the base binder has bound its own.
 * Each view is found by id as a required view and cast to the field's declared type. unbind calls
 * the base unbind and then clears the same four fields, so the activity keeps no view references
 * afterwards.
 */
package com.bririvia.bone.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;
import com.bririvia.bone.utils.MyGridView;

public class SelectBrandActivity$$ViewBinder<T extends SelectBrandActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so inherited fields are set before this subclass's fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack'");
    target.mTvBack = finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    view = finder.findRequiredView(source, R.id.gv_brand, "field 'gv_brand'");
    target.gv_brand = finder.castView(view, R.id.gv_brand, "field 'gv_brand'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvTitle = null;
    target.mTvBack = null;
    target.tv_ok = null;
    target.gv_brand = null;
  }
}
