/*
 * Binds MyGuanZhuMeetingActivity's list, refresh layout, search box and search button to views
 * found by id in the source, and clears those fields again on unbind. Both methods call the
 * superclass first, so the base activity's own views are bound and released along with these.
 */
package com.bririvia.bone.meeting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class MyGuanZhuMeetingActivity$$ViewBinder<T extends MyGuanZhuMeetingActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.et_search_content, "field 'mEtSearchContent'");
    target.mEtSearchContent = finder.castView(view, R.id.et_search_content, "field 'mEtSearchContent'");
    // The search button is both stored in a field and given a debounced click listener that
    // forwards to onInitClick, so a quick second tap is suppressed rather than starting a second
    // request.
    view = finder.findRequiredView(source, R.id.tv_start_search, "field 'mTvStartSearch' and method 'onInitClick'");
    target.mTvStartSearch = finder.castView(view, R.id.tv_start_search, "field 'mTvStartSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onInitClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // After unbind these fields are null, which is why the activity checks mListView and
    // mSwipeRefreshLayout for null before using them in callbacks.
    target.mListView = null;
    target.mSwipeRefreshLayout = null;
    target.mEtSearchContent = null;
    target.mTvStartSearch = null;
  }
}
