/*
 * Binds the news screen's views into a NewsFragment: bind lets the parent binder fill the base
 * fields first, then looks up each id in source, casts the view to its field's type and stores it
 * on the target. unbind reverses this and nulls the same six fields after the parent's unbind.
 * findRequiredView fails with the quoted field description if the layout lacks an id, so the
 * layout must contain all six.
 */
package com.bririvia.bone.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseFragment$$ViewBinder;

public class NewsFragment$$ViewBinder<T extends com.bririvia.bone.fragment.NewsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.mTabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // statusBar is declared as a plain View, so the found view is stored without a cast.
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.mTV_Error, "field 'mTVError'");
    target.mTVError = finder.castView(view, R.id.mTV_Error, "field 'mTVError'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack'");
    target.mTvBack = finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTabLayout = null;
    target.mViewPager = null;
    target.statusBar = null;
    target.mTVError = null;
    target.mTvBack = null;
    target.mTvTitle = null;
  }
}
