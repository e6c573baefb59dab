/*
 * Connects an ImageAdapter.MyViewHolder to its row views. bind looks up civ_head and iv_del_img in
 * the source, failing if either is absent, and assigns them to civHead and ivDelete; unbind sets
 * both fields back to null.
 */
package com.bririvia.bone.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bririvia.bone.R;

public class ImageAdapter$MyViewHolder$$ViewBinder<T extends ImageAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_head, "field 'civHead'");
    target.civHead = finder.castView(view, R.id.civ_head, "field 'civHead'");
    view = finder.findRequiredView(source, R.id.iv_del_img, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_del_img, "field 'ivDelete'");
  }

  @Override public void unbind(T target) {
    target.civHead = null;
    target.ivDelete = null;
  }
}
