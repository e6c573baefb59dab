/*
 * Binds the collected-video fragment's list and refresh layout into its fields after the base
 * binder runs, and nulls both on unbind. A missing id or a wrong view type fails at bind time, and
 * the error names the field.
 */
package com.bririvia.bone.myself;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseFragment$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class CollectVideoFragment$$ViewBinder<T extends CollectVideoFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class fields are bound first, then these two.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (RecyclerView) finder.castView(view, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    // Base fields are cleared before this class's two fields.
    super.unbind(target);

    target.mListView = null;
    target.mSwipeRefreshLayout = null;
  }
}
