/*
 * Binds eleven views of the follow-up record screen to the activity's fields after the base binder
 * has run: the title bar widgets, the RecyclerView and the SmartRefreshLayout. No click listeners
 * are attached here. unbind sets the same eleven fields to null, so the activity keeps no view
 * references once it is unbound.
 */
package com.bririvia.bone.home;

import android.view.View;

import butterknife.ButterKnife;

import com.bririvia.bone.R;

public class AlreadyFollowActivity$$ViewBinder<T extends AlreadyFollowActivity> extends com.bririvia.bone.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing from the inflated layout, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // statusBar is declared as a plain View, so no cast is needed and the found view is stored
    // directly.
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack'");
    // castView converts the found view to the field's declared type, and the text is used to
    // describe a failed conversion.
    target.tvTitleBack = finder.castView(view, R.id.tv_title_back, "field 'tvTitleBack'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.ib_right, "field 'ibRight'");
    target.ibRight = finder.castView(view, R.id.ib_right, "field 'ibRight'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.right_text_text, "field 'rightTextText'");
    target.rightTextText = finder.castView(view, R.id.right_text_text, "field 'rightTextText'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
    // The list that AlreadyFollowActivity fills page by page from the server.
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    // The refresh container whose pull-down and load-more listeners AlreadyFollowActivity
    // registers.
    view = finder.findRequiredView(source, R.id.mSwipe, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.mSwipe, "field 'mSwipe'");
  }

  @Override public void unbind(T target) {
    // The base unbind runs first, and then this class's own eleven fields are cleared.
    super.unbind(target);

    target.statusBar = null;
    target.tvTitleBack = null;
    target.titleText = null;
    target.ibRight = null;
    target.rightText = null;
    target.rightTextText = null;
    target.ivAdd = null;
    target.tvOk = null;
    target.rlTitleBar = null;
    target.mListView = null;
    target.mSwipe = null;
  }
}
