/*
 * Looks up PatientCaseActivity's title, back, right icon, pager and tab views through ButterKnife,
 * stores them in its fields and sends back and right icon clicks to onInitClick; unbind clears
 * those fields again. The parent binder handles base-class views first in both directions.
 */
package com.bririvia.bone.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PatientCaseActivity$$ViewBinder<T extends com.bririvia.bone.home.PatientCaseActivity> extends com.bririvia.bone.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails at bind time if the layout lacks this id, rather than leaving the
    // field null.
    view = finder.findRequiredView(source, 2131755096, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, 2131755096, "field 'mTvTitle'");
    view = finder.findRequiredView(source, 2131755226, "field 'mTvBack' and method 'onInitClick'");
    target.mTvBack = finder.castView(view, 2131755226, "field 'mTvBack'");
    // The debouncing listener drops a click that follows another click too closely, so a double
    // tap runs onInitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755497, "field 'mIvRight' and method 'onInitClick'");
    target.mIvRight = finder.castView(view, 2131755497, "field 'mIvRight'");
    // Shares onInitClick with the back view; that method tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755270, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131755270, "field 'viewPager'");
    view = finder.findRequiredView(source, 2131755269, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, 2131755269, "field 'tabLayout'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields means the activity no longer holds the views after unbinding.
    super.unbind(target);

    target.mTvTitle = null;
    target.mTvBack = null;
    target.mIvRight = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
