/*
 * Binds NewFriendActivity's list and refresh layout into its fields, and sends taps on
 * mTV_add_friends and tv_title_back to onInitClick. Views are found by id in source and cast after
 * the base binder runs. The two clickable views get debounced listeners but no fields. unbind
 * nulls only the two fields and leaves the listeners attached.
 */
package com.bririvia.bone.myself;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class NewFriendActivity$$ViewBinder<T extends com.bririvia.bone.myself.NewFriendActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * target is final because both anonymous listeners capture it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.mRC_list, "field 'mRCList'");
    target.mRCList = finder.castView(view, R.id.mRC_list, "field 'mRCList'");
    view = finder.findRequiredView(source, R.id.mSwipe, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.mSwipe, "field 'mSwipe'");
    // Only the method is named here, since this view is bound just for its click; a missing id
    // still makes bind throw.
    view = finder.findRequiredView(source, R.id.mTV_add_friends, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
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
  }
}
