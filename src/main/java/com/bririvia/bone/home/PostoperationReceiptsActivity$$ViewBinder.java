/*
 * Ties the fields of PostoperationReceiptsActivity to views in its inflated layout and later
 * clears them. bind lets the base binder run first, then looks up seven views by id, casts each
 * one into the matching field of the target, and gives the back and next views click listeners
 * that forward to onInitClick. unbind nulls the same seven fields after the base unbind, so the
 * fields may only be read between the two calls.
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

public class PostoperationReceiptsActivity$$ViewBinder<T extends PostoperationReceiptsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields the base screen declares are set before this screen's
    // own fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack' and method 'onInitClick'");
    target.mTvBack = finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
    // ButterKnife's debouncing listener ignores further clicks until the first one has been
    // handled, so a quick double tap reaches onInitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_hy, "field 'mRvHyImg'");
    target.mRvHyImg = finder.castView(view, R.id.rv_hy, "field 'mRvHyImg'");
    view = finder.findRequiredView(source, R.id.rv_tw, "field 'mRvTwImg'");
    target.mRvTwImg = finder.castView(view, R.id.rv_tw, "field 'mRvTwImg'");
    view = finder.findRequiredView(source, R.id.rv_xg, "field 'mRvXgImg'");
    target.mRvXgImg = finder.castView(view, R.id.rv_xg, "field 'mRvXgImg'");
    view = finder.findRequiredView(source, R.id.video_recycler, "field 'mVideoRecycler'");
    target.mVideoRecycler = finder.castView(view, R.id.video_recycler, "field 'mVideoRecycler'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onInitClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.mTvTitle = null;
    target.mTvBack = null;
    target.mRvHyImg = null;
    target.mRvTwImg = null;
    target.mRvXgImg = null;
    target.mVideoRecycler = null;
    target.mBtnNext = null;
  }
}
