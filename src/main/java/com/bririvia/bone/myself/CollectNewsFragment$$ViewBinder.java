/*
 * Binds the collected-news fragment's title-bar views, list and refresh layout from the inflated
 * layout into its fields, and clears them on unbind. Each lookup uses findRequiredView, so a
 * layout missing one of these ids fails at bind time with the quoted field description. castView
 * then checks the view's type before it is assigned.
 */
package com.bririvia.bone.myself;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseFragment$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class CollectNewsFragment$$ViewBinder<T extends CollectNewsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared in BaseFragment are set before this class's
    // own fields.
    super.bind(finder, target, source);

    // One local is reused for every lookup; each view is stored in its field right after it is
    // found.
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack'");
    target.mTvBack = (TextView) finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
    view = finder.findRequiredView(source, R.id.ib_right, "field 'ibRight'");
    target.ibRight = (ImageButton) finder.castView(view, R.id.ib_right, "field 'ibRight'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = (TextView) finder.castView(view, R.id.right_text, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.right_text_text, "field 'rightTextText'");
    target.rightTextText = (TextView) finder.castView(view, R.id.right_text_text, "field 'rightTextText'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = (ImageView) finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (RecyclerView) finder.castView(view, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    // Base fields are cleared first. Then the same eight fields bound above are set to null, so
    // the fragment does not keep views after teardown.
    super.unbind(target);

    target.mTvTitle = null;
    target.mTvBack = null;
    target.ibRight = null;
    target.rightText = null;
    target.rightTextText = null;
    target.ivAdd = null;
    target.mListView = null;
    target.mSwipeRefreshLayout = null;
  }
}
