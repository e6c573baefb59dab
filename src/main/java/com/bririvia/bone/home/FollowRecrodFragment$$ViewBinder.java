/*
 * Butter Knife view binder for the follow-up record fragment: after the base binder runs, it finds
 * the list and the refresh layout and stores them on the fragment as RecyclerView and
 * SmartRefreshLayout. unbind clears both fields. The fragment checks for the cleared mSwipe to
 * drop replies that arrive after the views are gone.
 */
package com.bririvia.bone.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseFragment$$ViewBinder;

public class FollowRecrodFragment$$ViewBinder<T extends FollowRecrodFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = (RecyclerView) finder.castView(view, R.id.list_view, "field 'mListView'");
        view = (View) finder.findRequiredView(source, R.id.mSwipe, "field 'mSwipe'");
        target.mSwipe = (SmartRefreshLayout) finder.castView(view, R.id.mSwipe, "field 'mSwipe'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mListView = null;
        target.mSwipe = null;
    }
}
