/*
 * Attaches GroupDetailActivity's views and clicks once the base binder has run. bind looks up each
 * id in source through the finder and casts it into the matching field on target. It also hooks
 * the next button and the clear-history view to target.onInitClick through debouncing listeners.
 * unbind clears the same fields again.
 */
package com.bririvia.bone.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;
import com.suke.widget.SwitchButton;

public class GroupDetailActivity$$ViewBinder<T extends GroupDetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binds first, so the base activity's own views are in place before these
        // fields are set.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack'");
        target.mTvBack = finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
        view = finder.findRequiredView(source, R.id.switch_button, "field 'mSwitchButton'");
        target.mSwitchButton = finder.castView(view, R.id.switch_button, "field 'mSwitchButton'");
        view = finder.findRequiredView(source, R.id.tv_group_name, "field 'mTvGroupName'");
        target.mTvGroupName = finder.castView(view, R.id.tv_group_name, "field 'mTvGroupName'");
        view = finder.findRequiredView(source, R.id.tv_info_content, "field 'mTvInfoContent'");
        target.mTvInfoContent = finder.castView(view, R.id.tv_info_content, "field 'mTvInfoContent'");
        // btn_next is both stored in a field and given a click listener, so the same found view is
        // reused for setOnClickListener below.
        view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onInitClick'");
        target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rcv_sharer, "field 'mRcvSharer'");
        target.mRcvSharer = finder.castView(view, R.id.rcv_sharer, "field 'mRcvSharer'");
        // clear_all_history gets only a listener and no field, which is why unbind has nothing to
        // null for it.
        view = finder.findRequiredView(source, R.id.clear_all_history, "method 'onInitClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind assigned, so the activity holds no references to these views
        // after unbinding.
        super.unbind(target);
        target.mTvTitle = null;
        target.mTvBack = null;
        target.mSwitchButton = null;
        target.mTvGroupName = null;
        target.mTvInfoContent = null;
        target.mBtnNext = null;
        target.mRcvSharer = null;
    }
}
