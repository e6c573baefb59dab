/*
 * Finds the five views of FriendListActivity by id and stores them in its fields. In unbind it
 * sets each field back to null after the superclass has done its part. No click listeners are
 * attached here; the back button gets its listener from the activity.
 */
package com.bririvia.bone.myself;

import android.view.View;

import butterknife.ButterKnife;

import com.bririvia.bone.R;

// Generated code from Butter Knife. Do not modify!
public class FriendListActivity$$ViewBinder<T extends com.bririvia.bone.myself.FriendListActivity> extends com.bririvia.bone.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // statusBar is declared as a plain View, so it is stored without the cast the other fields
    // need.
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBackTitle'");
    target.mTvBackTitle = finder.castView(view, R.id.tv_title_back, "field 'mTvBackTitle'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl_title_bar, "field 'mRl'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.statusBar = null;
    target.mTvTitle = null;
    target.mTvBackTitle = null;
    target.mRl = null;
    target.mRv = null;
  }
}
