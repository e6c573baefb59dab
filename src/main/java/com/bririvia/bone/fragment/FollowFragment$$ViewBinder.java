/*
 * Looks up each required view of the follow fragment by id and stores it in the matching field,
 * then unbind clears those same fields. The base binder runs first in both bind and unbind, so its
 * fields are handled before these ones.
 */
package com.bririvia.bone.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseFragment$$ViewBinder;

public class FollowFragment$$ViewBinder<T extends FollowFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mTv_time, "field 'mTvTime' and method 'onInitClick'");
    target.mTvTime = finder.castView(view, R.id.mTv_time, "field 'mTvTime'");
    // The debouncing listener passes the time label's click on to onInitClick, so rapid repeated
    // taps do not all reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRC_list, "field 'mRCList'");
    target.mRCList = finder.castView(view, R.id.mRC_list, "field 'mRCList'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // No cast is needed here, because the status bar field is a plain View.
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.mSwipe, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.mSwipe, "field 'mSwipe'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack'");
    target.mTvBack = finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing every bound field keeps the fragment from holding views that have already been
    // destroyed.
    target.mTvTime = null;
    target.mRCList = null;
    target.statusBar = null;
    target.mSwipe = null;
    target.mTvBack = null;
    target.mTvTitle = null;
  }
}
