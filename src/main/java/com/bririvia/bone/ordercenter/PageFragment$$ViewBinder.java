/*
 * Copies the view with id recyclerView from the inflated layout into the fragment's recyclerView
 * field on bind, and clears that field on unbind.
 */
package com.bririvia.bone.ordercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bririvia.bone.R;

public class PageFragment$$ViewBinder<T extends com.bririvia.bone.ordercenter.PageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this field description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
