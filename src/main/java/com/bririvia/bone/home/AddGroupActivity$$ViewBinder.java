/*
 * Wires the group-creation screen's views into the activity's fields after the base binder runs,
 * and sends clicks on the next button, the head image and the name label to the activity's
 * onInitClick; unbind later nulls the same fields. Each lookup uses findRequiredView, so binding
 * fails with an exception naming the quoted field or method if the layout lacks that id.
 */
package com.bririvia.bone.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class AddGroupActivity$$ViewBinder<T extends com.bririvia.bone.home.AddGroupActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base bindings run first, so inherited fields are set before this screen's own
        // fields.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.mLL_parent, "field 'mLLParent'");
        target.mLLParent = finder.castView(view, R.id.mLL_parent, "field 'mLLParent'");
        view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.group_num, "field 'mGroupNum'");
        target.mGroupNum = finder.castView(view, R.id.group_num, "field 'mGroupNum'");
        view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack'");
        target.mTvBack = finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onInitClick'");
        target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onInitClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.rcv_sharer, "field 'mRcvSharer'");
        target.mRcvSharer = finder.castView(view, R.id.rcv_sharer, "field 'mRcvSharer'");
        view = finder.findRequiredView(source, R.id.et_group_name, "field 'mEtGroupName'");
        target.mEtGroupName = finder.castView(view, R.id.et_group_name, "field 'mEtGroupName'");
        view = finder.findRequiredView(source, R.id.et_info_content, "field 'mEtInfoContent'");
        target.mEtInfoContent = finder.castView(view, R.id.et_info_content, "field 'mEtInfoContent'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onInitClick'");
        target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onInitClick(v);
                    }
                });
        // The name label gets a click listener but no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.tv_name, "method 'onInitClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onInitClick(v);
                    }
                });
    }

    /**
     * The fields are nulled after the base unbind so the activity stops holding its views; the
     * click listeners set during bind are not removed here.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.mLLParent = null;
        target.mTvTitle = null;
        target.mGroupNum = null;
        target.mTvBack = null;
        target.mBtnNext = null;
        target.mRcvSharer = null;
        target.mEtGroupName = null;
        target.mEtInfoContent = null;
        target.mIvHead = null;
    }
}
