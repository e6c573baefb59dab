/*
 * Wires CreateMyTeamActivity's layout views into its fields and sends clicks to its onInitClick
 * handler, then clears those fields on unbind. bind first lets the base binder attach the
 * inherited views. It then looks up each required view by id, casts it to the field's type and
 * stores it. The confirm view and the back title view both get a debouncing listener that forwards
 * the clicked view to onInitClick. unbind lets the base class clear its own fields, then nulls the
 * five set here.
 */
package com.bririvia.bone.myself;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class CreateMyTeamActivity$$ViewBinder<T extends com.bririvia.bone.myself.CreateMyTeamActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView fails with the quoted description if source has no view with this id,
        // so a layout missing any of these views breaks at bind time rather than through a later
        // null field.
        View view = (View)finder.findRequiredView(source, R.id.mTv_title, "field \'mTvTitle\'");
        target.mTvTitle = (TextView)finder.castView(view, R.id.mTv_title, "field \'mTvTitle\'");
        view = (View)finder.findRequiredView(source, R.id.mRC_list_selected, "field \'mRCListSelected\'");
        target.mRCListSelected = (RecyclerView)finder.castView(view, R.id.mRC_list_selected, "field \'mRCListSelected\'");
        view = (View)finder.findRequiredView(source, R.id.mRC_list, "field \'mRCList\'");
        target.mRCList = (RecyclerView)finder.castView(view, R.id.mRC_list, "field \'mRCList\'");
        view = (View)finder.findRequiredView(source, R.id.mSwipe, "field \'mSwipe\'");
        target.mSwipe = (SwipeRefreshLayout)finder.castView(view, R.id.mSwipe, "field \'mSwipe\'");
        view = (View)finder.findRequiredView(source, R.id.mTV_ok, "field \'mTVOk\' and method \'onInitClick\'");
        target.mTVOk = (TextView)finder.castView(view, R.id.mTV_ok, "field \'mTVOk\'");
        // The debouncing listener guards against rapid repeated taps reaching onInitClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInitClick(v);
            }
        });
        // The back view is wired for clicks only and not stored, since the activity declares no
        // field for it.
        view = (View)finder.findRequiredView(source, R.id.tv_title_back, "method \'onInitClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInitClick(v);
            }
        });
    }

    @Override
    public void unbind( T target) {
        super.unbind(target);
        target.mTvTitle = null;
        target.mRCListSelected = null;
        target.mRCList = null;
        target.mSwipe = null;
        // Listeners attached in bind stay on the views; only the field references are cleared.
        target.mTVOk = null;
    }
}
