/*
 * Connects FollowRemindActivity's view fields and its filter click to views in the layout through
 * ButterKnife's Finder. bind runs the base binder first, then finds each required view by id,
 * casts it to the field's type and assigns it. It also attaches a debounced click listener to the
 * filter row. unbind clears the same fields after the base unbind has run.
 */
package com.bririvia.bone.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class FollowRemindActivity$$ViewBinder<T extends FollowRemindActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // statusBar is a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.mRC_list, "field 'mRCList'");
    target.mRCList = finder.castView(view, R.id.mRC_list, "field 'mRCList'");
    view = finder.findRequiredView(source, R.id.mSwipe, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.mSwipe, "field 'mSwipe'");
    view = finder.findRequiredView(source, R.id.mTv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.mTv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack'");
    target.tvTitleBack = finder.castView(view, R.id.tv_title_back, "field 'tvTitleBack'");
    // The filter row is kept in no field; only its listener refers to it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.ll_filter, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.statusBar = null;
    target.mRCList = null;
    target.mSwipe = null;
    target.mTvTime = null;
    target.tvTitleBack = null;
  }
}
