/*
 * Connects MyOperationActivity's annotated fields to the views in its layout, and sends clicks on
 * the add icon and the title back view to onInitClick. The superclass binder handles the base
 * class bindings first. bind looks up each id with findRequiredView, so a layout that lacks any of
 * these ids fails during binding rather than later. unbind sets the same fields back to null, so
 * the activity keeps no view references after its views are gone.
 */
package com.bririvia.bone.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;

public class MyOperationActivity$$ViewBinder<T extends com.bririvia.bone.home.MyOperationActivity> extends com.bririvia.bone.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onInitClick'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
    // DebouncingOnClickListener filters out repeated clicks that come in quick succession, so a
    // fast double tap runs onInitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack' and method 'onInitClick'");
    target.mTvBack = finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    // From here on the binder attaches no listeners; any listener these views get is set by the
    // activity itself.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.mSwipe, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.mSwipe, "field 'mSwipe'");
    view = finder.findRequiredView(source, R.id.tv_joint, "field 'mTvjoint'");
    target.mTvjoint = finder.castView(view, R.id.tv_joint, "field 'mTvjoint'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_all_num, "field 'tv_all_num'");
    target.tv_all_num = finder.castView(view, R.id.tv_all_num, "field 'tv_all_num'");
    view = finder.findRequiredView(source, R.id.et_search_content, "field 'mEtSearchContent'");
    target.mEtSearchContent = finder.castView(view, R.id.et_search_content, "field 'mEtSearchContent'");
    view = finder.findRequiredView(source, R.id.tv_start_search, "field 'mTvStartSearch'");
    target.mTvStartSearch = finder.castView(view, R.id.tv_start_search, "field 'mTvStartSearch'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll'");
    target.mTvAll = finder.castView(view, R.id.tv_all, "field 'mTvAll'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Fields are cleared after the superclass unbind, in the same order bind fills them after the
    // superclass bind.
    target.mIvAdd = null;
    target.mTvBack = null;
    target.mRecyclerView = null;
    target.mSwipe = null;
    target.mTvjoint = null;
    target.mTvTime = null;
    target.tv_all_num = null;
    target.mEtSearchContent = null;
    target.mTvStartSearch = null;
    target.titleText = null;
    target.mTvAll = null;
  }
}
