/*
 * Wires FollowRemindFragment's list view and pull-to-refresh layout after the base binder has run:
 * bind looks each one up by id as a required view and casts it into its field, and unbind clears
 * both fields after the base unbind so the fragment keeps no view references.
 */
package com.bririvia.bone.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseFragment$$ViewBinder;

public class FollowRemindFragment$$ViewBinder<T extends FollowRemindFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.mSwipe, "field 'mSwipe'");
        target.mSwipe = finder.castView(view, R.id.mSwipe, "field 'mSwipe'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mListView = null;
        target.mSwipe = null;
    }
}
