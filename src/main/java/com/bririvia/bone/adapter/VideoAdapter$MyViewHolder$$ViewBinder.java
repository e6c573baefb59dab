/*
 * Binder for VideoAdapter's row holder. bind looks up the head image and the delete icon by id,
 * failing if either is missing, and casts them into the holder's fields; unbind sets both
 * references back to null.
 */
package com.bririvia.bone.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bririvia.bone.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class VideoAdapter$MyViewHolder$$ViewBinder<T extends VideoAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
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
