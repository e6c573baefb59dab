/*
 * Binds HotVideoActivity's tab strip, pager, status-bar view and error text to their layout views
 * after the base activity's own bindings, and clears them again on unbind.
 */
package com.bririvia.bone.hotvideo;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class HotVideoActivity$$ViewBinder<T extends HotVideoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id, so the
    // layout must contain all four views.
    view = finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.mTabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // No cast is needed here because the field is a plain View.
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.mTV_Error, "field 'mTVError'");
    target.mTVError = finder.castView(view, R.id.mTV_Error, "field 'mTVError'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clears the four references set in bind, after the superclass has cleared its own.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.statusBar = null;
    target.mTVError = null;
  }
}
