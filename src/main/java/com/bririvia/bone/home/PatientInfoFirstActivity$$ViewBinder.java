/*
 * Binds the views of PatientInfoFirstActivity by resource ID and routes clicks on six of them to
 * the activity's onInitClick. bind runs the parent binder first, then looks up each of twenty
 * views, casts it to its field's type and stores it on the target. unbind runs the parent's unbind
 * and then sets those same twenty fields back to null. The activity's fields are usable only
 * between a bind call and the matching unbind call.
 */
package com.bririvia.bone.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class PatientInfoFirstActivity$$ViewBinder<T extends PatientInfoFirstActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * super.bind runs first so the base binder fills the fields it owns before these are filled.
   * findRequiredView throws when an ID is absent from the inflated layout, so the layout must
   * contain every ID looked up here. The quoted description only serves to name the field or
   * method in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle' and method 'onInitClick'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    // The debouncing listener ignores further clicks until its re-enable post has run, so a quick
    // double tap on the title calls onInitClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onInitClick(p0);
        }
      });
    // No click listener is attached to the back text here; initView sets the activity itself as
    // its listener.
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack'");
    target.mTvBack = finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.rb_male, "field 'mRbMale'");
    target.mRbMale = finder.castView(view, R.id.rb_male, "field 'mRbMale'");
    view = finder.findRequiredView(source, R.id.rb_female, "field 'mRbFeMale'");
    target.mRbFeMale = finder.castView(view, R.id.rb_female, "field 'mRbFeMale'");
    // The nation, relation, admission-date, discharge-date and next views all share onInitClick,
    // which tells them apart by view ID.
    view = finder.findRequiredView(source, R.id.tv_nation, "field 'mTvNation' and method 'onInitClick'");
    target.mTvNation = finder.castView(view, R.id.tv_nation, "field 'mTvNation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_age, "field 'mEtAge'");
    target.mEtAge = finder.castView(view, R.id.et_age, "field 'mEtAge'");
    view = finder.findRequiredView(source, R.id.et_stature, "field 'mEtStature'");
    target.mEtStature = finder.castView(view, R.id.et_stature, "field 'mEtStature'");
    view = finder.findRequiredView(source, R.id.et_weight, "field 'mEtWeight'");
    target.mEtWeight = finder.castView(view, R.id.et_weight, "field 'mEtWeight'");
    view = finder.findRequiredView(source, R.id.et_hospital_number, "field 'mEtHospitalNumber'");
    target.mEtHospitalNumber = finder.castView(view, R.id.et_hospital_number, "field 'mEtHospitalNumber'");
    view = finder.findRequiredView(source, R.id.et_people, "field 'mEtPeople'");
    target.mEtPeople = finder.castView(view, R.id.et_people, "field 'mEtPeople'");
    view = finder.findRequiredView(source, R.id.tv_relation, "field 'mTvRelation' and method 'onInitClick'");
    target.mTvRelation = finder.castView(view, R.id.tv_relation, "field 'mTvRelation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_people_mobile, "field 'mEtPeopleMobile'");
    target.mEtPeopleMobile = finder.castView(view, R.id.et_people_mobile, "field 'mEtPeopleMobile'");
    view = finder.findRequiredView(source, R.id.et_live_address, "field 'mEtLiveAddress'");
    target.mEtLiveAddress = finder.castView(view, R.id.et_live_address, "field 'mEtLiveAddress'");
    view = finder.findRequiredView(source, R.id.et_id_card, "field 'mEtIdCard'");
    target.mEtIdCard = finder.castView(view, R.id.et_id_card, "field 'mEtIdCard'");
    view = finder.findRequiredView(source, R.id.tv_start_hospital_time, "field 'mTvStartHospitalTime' and method 'onInitClick'");
    target.mTvStartHospitalTime = finder.castView(view, R.id.tv_start_hospital_time, "field 'mTvStartHospitalTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_end_hospital_time, "field 'mTvEndHospitalTime' and method 'onInitClick'");
    target.mTvEndHospitalTime = finder.castView(view, R.id.tv_end_hospital_time, "field 'mTvEndHospitalTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onInitClick(p0);
        }
      });
    // The image grid and the sharer grid are bound without listeners; the activity attaches
    // adapters and item callbacks to them in initView.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRvImg'");
    target.mRvImg = finder.castView(view, R.id.recyclerview, "field 'mRvImg'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onInitClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rcv_sharer, "field 'mRcvSharer'");
    target.mRcvSharer = finder.castView(view, R.id.rcv_sharer, "field 'mRcvSharer'");
  }

  /**
   * Clearing every field after super.unbind drops the references to the views, so the target no
   * longer holds them once it is unbound. Any later use of these fields in the activity reads
   * null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvTitle = null;
    target.mTvBack = null;
    target.mEtName = null;
    target.mRbMale = null;
    target.mRbFeMale = null;
    target.mTvNation = null;
    target.mEtAge = null;
    target.mEtStature = null;
    target.mEtWeight = null;
    target.mEtHospitalNumber = null;
    target.mEtPeople = null;
    target.mTvRelation = null;
    target.mEtPeopleMobile = null;
    target.mEtLiveAddress = null;
    target.mEtIdCard = null;
    target.mTvStartHospitalTime = null;
    target.mTvEndHospitalTime = null;
    target.mRvImg = null;
    target.mBtnNext = null;
    target.mRcvSharer = null;
  }
}
