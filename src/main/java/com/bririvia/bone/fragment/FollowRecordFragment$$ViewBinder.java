/*
 * Binds the follow-up record fragment's views to its fields and routes taps on the call icon to
 * onInitClick. bind first lets the base binder handle inherited fields, then looks up each id in
 * the layout and casts it to the field's type. unbind runs the base unbind and then nulls every
 * field that bind set, so bind must run before the fields are read.
 */
package com.bririvia.bone.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseFragment$$ViewBinder;

public class FollowRecordFragment$$ViewBinder<T extends FollowRecordFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from the layout, so a
   * layout without any of these views stops binding there.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_name_sex_age, "field 'mTvNameSexAge'");
    target.mTvNameSexAge = finder.castView(view, R.id.tv_name_sex_age, "field 'mTvNameSexAge'");
    view = finder.findRequiredView(source, R.id.tv_people, "field 'mTvPeople'");
    target.mTvPeople = finder.castView(view, R.id.tv_people, "field 'mTvPeople'");
    view = finder.findRequiredView(source, R.id.tv_relation, "field 'mTvRelation'");
    target.mTvRelation = finder.castView(view, R.id.tv_relation, "field 'mTvRelation'");
    view = finder.findRequiredView(source, R.id.tv_hospital_number, "field 'mTvHospitalNumber'");
    target.mTvHospitalNumber = finder.castView(view, R.id.tv_hospital_number, "field 'mTvHospitalNumber'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.iv_call, "field 'mIvCall' and method 'onInitClick'");
    target.mIvCall = finder.castView(view, R.id.iv_call, "field 'mIvCall'");
    // The debouncing listener drops repeat taps that arrive before the first one has been handled,
    // so a fast double tap places one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.recyclerview, "field 'mRv'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops references to views that are gone; the fragment must not touch them
    // again until the next bind.
    target.mTvNameSexAge = null;
    target.mTvPeople = null;
    target.mTvRelation = null;
    target.mTvHospitalNumber = null;
    target.mTvPhone = null;
    target.mIvCall = null;
    target.mRv = null;
  }
}
