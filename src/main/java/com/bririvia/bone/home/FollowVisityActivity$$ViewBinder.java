/*
 * Binds FollowVisityActivity's tab strip, pager, status bar view and error text after the base
 * activity binder has run. Each view is looked up as required by its id, so a layout missing one
 * of these ids fails at bind time with the field named in the message. statusBar is stored without
 * a cast because its field is a plain View. unbind clears all four fields after the base unbind.
 */
package com.bririvia.bone.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class FollowVisityActivity$$ViewBinder<T extends FollowVisityActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.mTabLayout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.statusBar = view;
        view = finder.findRequiredView(source, R.id.mTV_Error, "field 'mTVError'");
        target.mTVError = finder.castView(view, R.id.mTV_Error, "field 'mTVError'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mTabLayout = null;
        target.mViewPager = null;
        target.statusBar = null;
        target.mTVError = null;
    }
}
