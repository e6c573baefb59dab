/*
 * Binds JointContentActivity's title, back, right-hand text and list views once the base binder
 * runs. It routes clicks on the back text, the right text and the add button to target.onInitClick
 * through debouncing listeners. unbind clears the four stored fields.
 */
package com.bririvia.bone.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class JointContentActivity$$ViewBinder<T extends JointContentActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
        // The back and right-hand text views are each stored in a field and given a click listener
        // from the same found view.
        view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack' and method 'onInitClick'");
        target.mTvBack = finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.right_text, "field 'mTvRighText' and method 'onInitClick'");
        target.mTvRighText = finder.castView(view, R.id.right_text, "field 'mTvRighText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
        // iv_add gets only a listener and no field, so unbind leaves nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_add, "method 'onInitClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Runs the base unbind first, then drops the four view references.
        super.unbind(target);
        target.mTvTitle = null;
        target.mTvBack = null;
        target.mTvRighText = null;
        target.mRecyclerView = null;
    }
}
