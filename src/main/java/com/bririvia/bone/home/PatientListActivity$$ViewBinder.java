/*
 * Looks up each view the patient list screen uses by its resource id, casts it to the field's
 * declared type, stores it on the activity, and clears those fields again on unbind. The
 * superclass binder runs first in both directions. The add and back controls also get click
 * listeners that forward to the activity's onInitClick, where the view id picks the action.
 */
package com.bririvia.bone.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class PatientListActivity$$ViewBinder<T extends PatientListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws when source has no view with this id, and the text names the
        // field and method for that error; the view it finds is both cast into the field and given
        // the click listener.
        view = (View) finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onInitClick'");
        target.mIvAdd = (ImageView) finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap reaches onInitClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack' and method 'onInitClick'");
        target.mTvBack = (TextView) finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        // The views from here on get no listener in this binder; the activity attaches its own in
        // initView.
        view = (View) finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.title_text, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.mSwipe, "field 'mSwipe'");
        target.mSwipe = (SmartRefreshLayout) finder.castView(view, R.id.mSwipe, "field 'mSwipe'");
        view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
        // tv_joint must be a RadioButton in the layout, since castView checks the view against the
        // field's type.
        view = (View) finder.findRequiredView(source, R.id.tv_joint, "field 'mTvjoint'");
        target.mTvjoint = (RadioButton) finder.castView(view, R.id.tv_joint, "field 'mTvjoint'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = (View) finder.findRequiredView(source, R.id.et_search_content, "field 'mEtSearchContent'");
        target.mEtSearchContent = (EditText) finder.castView(view, R.id.et_search_content, "field 'mEtSearchContent'");
        view = (View) finder.findRequiredView(source, R.id.tv_all_num, "field 'tv_all_num'");
        target.tv_all_num = (TextView) finder.castView(view, R.id.tv_all_num, "field 'tv_all_num'");
        view = (View) finder.findRequiredView(source, R.id.tv_start_search, "field 'mTvStartSearch'");
        target.mTvStartSearch = (TextView) finder.castView(view, R.id.tv_start_search, "field 'mTvStartSearch'");
        view = (View) finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll'");
        target.mTvAll = (TextView) finder.castView(view, R.id.tv_all, "field 'mTvAll'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is null afterwards, so code that can run after unbind, such as a
        // late network reply, must check a view before using it.
        super.unbind(target);

        target.mIvAdd = null;
        target.mTvBack = null;
        target.mTvTitle = null;
        target.mSwipe = null;
        target.mRecyclerView = null;
        target.mTvjoint = null;
        target.mTvTime = null;
        target.mEtSearchContent = null;
        target.tv_all_num = null;
        target.mTvStartSearch = null;
        target.mTvAll = null;
    }
}
