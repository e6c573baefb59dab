/*
 * Binds the views of MyGroupActivity's layout to its fields after the base binder has bound its
 * own fields. It also wires the add icon's click to the activity's onClick through a debouncing
 * listener, and unbind clears the same fields again. Each lookup uses findRequiredView, so a view
 * missing from the layout fails with the quoted field description instead of leaving a null field.
 */
package com.bririvia.bone.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class MyGroupActivity$$ViewBinder<T extends MyGroupActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Binds the base class's fields first, and unbind mirrors this by calling super before
        // nulling this class's fields.
        super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_text,"field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.title_text, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_back,"field 'mTvBack'");
        target.mTvBack = (TextView) finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
        // The one view that gets both a field and a click listener, so its description names the
        // field and the method onClick.
        view = (View) finder.findRequiredView(source, R.id.iv_add,"field 'mIvAdd' and method 'onClick'");
        target.mIvAdd = (ImageView) finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
        // Repeated clicks that arrive in quick succession are filtered here, so a rapid double tap
        // on the add icon reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ib_right,"field 'ibRight'");
        target.ibRight = (ImageButton) finder.castView(view, R.id.ib_right, "field 'ibRight'");
        view = (View) finder.findRequiredView(source, R.id.right_text,"field 'rightText'");
        target.rightText = (TextView) finder.castView(view, R.id.right_text, "field 'rightText'");
        view = (View) finder.findRequiredView(source, R.id.right_text_text,"field 'rightTextText'");
        target.rightTextText = (TextView) finder.castView(view, R.id.right_text_text, "field 'rightTextText'");
        view = (View) finder.findRequiredView(source, R.id.mListView,"field 'mListView'");
        target.mListView = (RecyclerView) finder.castView(view, R.id.mListView, "field 'mListView'");
    }

    @Override
    public void unbind(T target){
        super.unbind(target);

        // Dropping the view references means the activity no longer holds the views once unbind
        // has run.
        target.mTvTitle = null;
        target.mTvBack = null;
        target.mIvAdd = null;
        target.ibRight = null;
        target.rightText = null;
        target.rightTextText = null;
        target.mListView = null;
    }
}
