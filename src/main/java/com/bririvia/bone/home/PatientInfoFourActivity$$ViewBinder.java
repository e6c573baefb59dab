/*
 * Finds the activity's seven bound views in the source by id, casts each into the target's field,
 * and makes the back text and the next button forward clicks to onInitClick through debounced
 * listeners. bind lets the base binder run first, and unbind clears the same seven fields after
 * the base unbind.
 */
package com.bririvia.bone.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class PatientInfoFourActivity$$ViewBinder<T extends com.bririvia.bone.home.PatientInfoFourActivity>
    extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the inflated
    // views, so a removed or renamed view shows up at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack' and method 'onInitClick'");
    target.mTvBack = finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
    // The debouncing listener ignores rapid repeat clicks and passes the clicked view on, which
    // onInitClick switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling drops the target's references to the views once they are unbound.
    target.mTvTitle = null;
    target.mTvBack = null;
    target.mRvHyImg = null;
    target.mRvTwImg = null;
    target.mRvXgImg = null;
    target.mVideoRecycler = null;
    target.mBtnNext = null;
  }
}
