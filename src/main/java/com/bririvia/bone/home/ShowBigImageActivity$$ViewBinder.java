/*
 * Finds the required banner view by id and assigns it to mBanner after the base binder has run.
 * unbind lets the base unbind run and then clears mBanner, so the activity keeps no reference to
 * the view.
 */
package com.bririvia.bone.home;

import android.view.View;

import butterknife.ButterKnife;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;
import com.youth.banner.Banner;

public class ShowBigImageActivity$$ViewBinder<T extends ShowBigImageActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBanner = null;
  }
}
