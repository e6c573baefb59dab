/*
 * Binds the fragment's list view and refresh layout by resource id after the base binding, casting
 * each into the matching field of the target. Unbind nulls both fields after the base unbind, so
 * the fragment stops holding the views.
 */
package com.bririvia.bone.meeting;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseFragment$$ViewBinder;

public class MySetUpMeetingFragment$$ViewBinder<T extends MySetUpMeetingFragment> extends BaseFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so inherited fields are set before these two.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.mListView = null;
        target.mSwipeRefreshLayout = null;
    }
}
