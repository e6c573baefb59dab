/*
 * Binds the contacts screen's list and swipe layout into its fields, and routes clicks on the back
 * title and the confirm button to onInitClick. DebouncingOnClickListener drops repeat clicks that
 * arrive within the same frame, so a quick double tap is handled once. unbind clears only the two
 * fields; the click listeners stay on their views.
 */
package com.bririvia.bone.myself;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class ContactsActivity$$ViewBinder<T extends ContactsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class bindings are applied before this class's own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mRC_list, "field 'mRCList'");
    target.mRCList = (RecyclerView) finder.castView(view, R.id.mRC_list, "field 'mRCList'");
    view = finder.findRequiredView(source, R.id.mSwipe, "field 'mSwipe'");
    target.mSwipe = (SwipeRefreshLayout) finder.castView(view, R.id.mSwipe, "field 'mSwipe'");
    // Both buttons share one handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_title_back, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTV_ok, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onInitClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Base fields are cleared before the list and swipe fields.
    super.unbind(target);

    target.mRCList = null;
    target.mSwipe = null;
  }
}
