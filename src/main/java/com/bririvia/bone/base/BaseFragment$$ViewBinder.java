/*
 * Binds the title-bar views of a BaseFragment from its inflated layout into the fragment's fields,
 * and clears them again on unbind. Every lookup is optional, so a layout without one of these ids
 * leaves that field null instead of failing, which is why the fragment's fields are all @Nullable.
 */
package com.bririvia.bone.base;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bririvia.bone.R;

public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_title_back, null);
    
    target.mTitleBack = finder.castView(view, R.id.tv_title_back, "field 'mTitleBack'");
    view = finder.findOptionalView(source, R.id.title_text, null);
    
    target.mTitle = finder.castView(view, R.id.title_text, "field 'mTitle'");
    view = finder.findOptionalView(source, R.id.ib_right, null);
    
    target.mRightImage = finder.castView(view, R.id.ib_right, "field 'mRightImage'");
    view = finder.findOptionalView(source, R.id.right_text, null);
    
    target.mRightText = finder.castView(view, R.id.right_text, "field 'mRightText'");
    view = finder.findOptionalView(source, R.id.right_text_text, null);
    
    target.mRightTextText = finder.castView(view, R.id.right_text_text, "field 'mRightTextText'");
    view = finder.findOptionalView(source, R.id.status_bar, null);
    
    // The status bar stays a plain View, so it is stored without a cast.
    target.mStatusBar = view;
  }

  @Override public void unbind(T target) {
    
    // Nulls all six fields so the fragment holds no references to a destroyed view hierarchy.
    target.mTitleBack = null;
    target.mTitle = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mRightTextText = null;
    target.mStatusBar = null;
  }
}
