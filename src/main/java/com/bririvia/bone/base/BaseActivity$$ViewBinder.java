package com.bririvia.bone.base;

import android.view.View;

import butterknife.ButterKnife;

import com.bririvia.bone.R;

/**
 * Both title views are looked up as optional, so a layout without them (the splash screen)
 * leaves the fields null instead of throwing.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_title_back, null);
    
    target.mTitleBack = finder.castView(view, R.id.tv_title_back, "field 'mTitleBack'");
    view = finder.findOptionalView(source, R.id.title_text, null);
    
    target.mTitle = finder.castView(view, R.id.title_text, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    
    target.mTitleBack = null;
    target.mTitle = null;
  }
}
