/*
 * Connects MySignUpMeetingFragment's list and swipe-refresh fields to their views after the
 * superclass binds its own. Each lookup is required, so a missing id fails at bind time.
 */
package com.bririvia.bone.meeting;

import android.view.View;

import butterknife.ButterKnife;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseFragment$$ViewBinder;

public class MySignUpMeetingFragment$$ViewBinder<T extends MySignUpMeetingFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Both fields are nulled after the superclass unbind, so fragment code that runs later has to
   * null-check them.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mListView = null;
    target.mSwipeRefreshLayout = null;
  }
}
