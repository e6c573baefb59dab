/*
 * Connects a SeeDoctorRecordFragment to its inflated layout. bind looks up each view by resource
 * id, casts it to the type of the receiving field and stores it on the target, and unbind clears
 * those same fields. Eight of the views also get a click listener that forwards to the target's
 * onInitClick, which tells them apart by view id. Both methods call the base binder first, so
 * fields declared in the base fragment are handled before these. bind needs the layout to exist in
 * source already, and unbind lets the fragment stop holding views from a layout that has been
 * discarded.
 */
package com.bririvia.bone.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseFragment$$ViewBinder;

/**
 * The type parameter lets one binder serve the fragment or any subclass of it, because every
 * access goes through fields that T inherits.
 */
public class SeeDoctorRecordFragment$$ViewBinder<T extends com.bririvia.bone.fragment.SeeDoctorRecordFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * source is the object the finder searches, usually the inflated root view. findRequiredView
   * throws an exception whose message includes the description string when an id is absent, so a
   * layout missing any of these ids fails here rather than later through a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One local is reused for every lookup: each pair of lines finds a view and then casts and
    // stores it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_name_sex_age, "field 'mTvNameSexAge'");
    // castView casts to the type of the receiving field, here TextView. A view of another type
    // makes it throw, with the same description text in the message.
    target.mTvNameSexAge = finder.castView(view, R.id.tv_name_sex_age, "field 'mTvNameSexAge'");
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'mTvInvite'");
    target.mTvInvite = finder.castView(view, R.id.tv_invite, "field 'mTvInvite'");
    view = finder.findRequiredView(source, R.id.tv_hospital_number, "field 'mTvHospitalNumber'");
    target.mTvHospitalNumber = finder.castView(view, R.id.tv_hospital_number, "field 'mTvHospitalNumber'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_id_card, "field 'mTvIdCard'");
    target.mTvIdCard = finder.castView(view, R.id.tv_id_card, "field 'mTvIdCard'");
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'mTvInTime'");
    target.mTvInTime = finder.castView(view, R.id.tv_in_time, "field 'mTvInTime'");
    view = finder.findRequiredView(source, R.id.tv_relation, "field 'mTvRelation'");
    target.mTvRelation = finder.castView(view, R.id.tv_relation, "field 'mTvRelation'");
    view = finder.findRequiredView(source, R.id.tv_out_time, "field 'mTvOutTime'");
    target.mTvOutTime = finder.castView(view, R.id.tv_out_time, "field 'mTvOutTime'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_people, "field 'mTvPeople'");
    target.mTvPeople = finder.castView(view, R.id.tv_people, "field 'mTvPeople'");
    view = finder.findRequiredView(source, R.id.tv_temperature, "field 'mTvTemperature'");
    target.mTvTemperature = finder.castView(view, R.id.tv_temperature, "field 'mTvTemperature'");
    // The id and the field name differ here. The description names the field, so an error message
    // shows mTvBreath and not the id.
    view = finder.findRequiredView(source, R.id.tv_breathe, "field 'mTvBreath'");
    target.mTvBreath = finder.castView(view, R.id.tv_breathe, "field 'mTvBreath'");
    view = finder.findRequiredView(source, R.id.tv_pulse, "field 'mTvPulse'");
    target.mTvPulse = finder.castView(view, R.id.tv_pulse, "field 'mTvPulse'");
    view = finder.findRequiredView(source, R.id.tv_blood, "field 'mTvBlood'");
    target.mTvBlood = finder.castView(view, R.id.tv_blood, "field 'mTvBlood'");
    view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'mTvHospitalName'");
    target.mTvHospitalName = finder.castView(view, R.id.tv_hospital_name, "field 'mTvHospitalName'");
    view = finder.findRequiredView(source, R.id.tv_departments, "field 'mTvDepartments'");
    target.mTvDepartments = finder.castView(view, R.id.tv_departments, "field 'mTvDepartments'");
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'mTvDoctorName'");
    target.mTvDoctorName = finder.castView(view, R.id.tv_doctor_name, "field 'mTvDoctorName'");
    // This id goes into a LinearLayout field, which the fragment's setData fills with one TextView
    // per joint.
    view = finder.findRequiredView(source, R.id.ll_add_joint_content, "field 'mLlJointContent'");
    target.mLlJointContent = finder.castView(view, R.id.ll_add_joint_content, "field 'mLlJointContent'");
    view = finder.findRequiredView(source, R.id.tv_allergy_n, "field 'mTvAllergyN'");
    target.mTvAllergyN = finder.castView(view, R.id.tv_allergy_n, "field 'mTvAllergyN'");
    view = finder.findRequiredView(source, R.id.tv_allergy_y, "field 'mTvAllergyY'");
    target.mTvAllergyY = finder.castView(view, R.id.tv_allergy_y, "field 'mTvAllergyY'");
    view = finder.findRequiredView(source, R.id.tv_allergy_name, "field 'mTvAllergyName'");
    target.mTvAllergyName = finder.castView(view, R.id.tv_allergy_name, "field 'mTvAllergyName'");
    view = finder.findRequiredView(source, R.id.tv_ecg_n, "field 'mTvEcgN'");
    target.mTvEcgN = finder.castView(view, R.id.tv_ecg_n, "field 'mTvEcgN'");
    view = finder.findRequiredView(source, R.id.tv_ecg_y, "field 'mTvEcgY'");
    target.mTvEcgY = finder.castView(view, R.id.tv_ecg_y, "field 'mTvEcgY'");
    view = finder.findRequiredView(source, R.id.tv_ecg_name, "field 'mTvEcgName'");
    target.mTvEcgName = finder.castView(view, R.id.tv_ecg_name, "field 'mTvEcgName'");
    view = finder.findRequiredView(source, R.id.tv_imaging_n, "field 'mTvImagingN'");
    target.mTvImagingN = finder.castView(view, R.id.tv_imaging_n, "field 'mTvImagingN'");
    view = finder.findRequiredView(source, R.id.tv_imaging_y, "field 'mTvImagingY'");
    target.mTvImagingY = finder.castView(view, R.id.tv_imaging_y, "field 'mTvImagingY'");
    view = finder.findRequiredView(source, R.id.tv_imaging_name, "field 'mTvImagingName'");
    target.mTvImagingName = finder.castView(view, R.id.tv_imaging_name, "field 'mTvImagingName'");
    view = finder.findRequiredView(source, R.id.tv_chief, "field 'mTvChief'");
    target.mTvChief = finder.castView(view, R.id.tv_chief, "field 'mTvChief'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'mTvResult'");
    target.mTvResult = finder.castView(view, R.id.tv_result, "field 'mTvResult'");
    view = finder.findRequiredView(source, R.id.tv_current, "field 'mTvCurrent'");
    target.mTvCurrent = finder.castView(view, R.id.tv_current, "field 'mTvCurrent'");
    view = finder.findRequiredView(source, R.id.tv_history, "field 'mTvHistory'");
    target.mTvHistory = finder.castView(view, R.id.tv_history, "field 'mTvHistory'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo'");
    target.mTvInfo = finder.castView(view, R.id.tv_info, "field 'mTvInfo'");
    // When a view also has a click handler, the description names both. The same view local is
    // then used to attach the listener after the cast.
    view = finder.findRequiredView(source, R.id.tv_test_report, "field 'mTvTestReport' and method 'onInitClick'");
    target.mTvTestReport = finder.castView(view, R.id.tv_test_report, "field 'mTvTestReport'");
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // quick double tap runs onInitClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is declared final so the anonymous listener can capture it. The clicked view is
          // passed on unchanged, so onInitClick can switch on its id.
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_position, "field 'mTvPosition' and method 'onInitClick'");
    target.mTvPosition = finder.castView(view, R.id.tv_position, "field 'mTvPosition'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_x_light, "field 'mTvXLight' and method 'onInitClick'");
    target.mTvXLight = finder.castView(view, R.id.tv_x_light, "field 'mTvXLight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_video, "field 'mTvVideo' and method 'onInitClick'");
    target.mTvVideo = finder.castView(view, R.id.tv_video, "field 'mTvVideo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    // Both grids are required even though only one is visible at a time, because the fragment
    // switches between them by visibility.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.recyclerview, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.rv_video, "field 'mRvVideo'");
    target.mRvVideo = finder.castView(view, R.id.rv_video, "field 'mRvVideo'");
    view = finder.findRequiredView(source, R.id.tv_change_base_info, "field 'mTvChangeBaseInfo' and method 'onInitClick'");
    target.mTvChangeBaseInfo = finder.castView(view, R.id.tv_change_base_info, "field 'mTvChangeBaseInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    // The field name and the id differ here. onInitClick matches on R.id.tv_change_shengming_info,
    // not on the field.
    view = finder.findRequiredView(source, R.id.tv_change_shengming_info, "field 'mTvChangeDoctorInfo' and method 'onInitClick'");
    target.mTvChangeDoctorInfo = finder.castView(view, R.id.tv_change_shengming_info, "field 'mTvChangeDoctorInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_change_check_info, "field 'mTvChangeCheckInfo' and method 'onInitClick'");
    target.mTvChangeCheckInfo = finder.castView(view, R.id.tv_change_check_info, "field 'mTvChangeCheckInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_change_baogao_info, "field 'mTvChangeBaogaoInfo' and method 'onInitClick'");
    target.mTvChangeBaogaoInfo = finder.castView(view, R.id.tv_change_baogao_info, "field 'mTvChangeBaogaoInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    // These last two lists get no click listener here. The fragment gives them their adapters in
    // its own init methods.
    view = finder.findRequiredView(source, R.id.rcv_sharer, "field 'mRcvSharer'");
    target.mRcvSharer = finder.castView(view, R.id.rcv_sharer, "field 'mRcvSharer'");
    view = finder.findRequiredView(source, R.id.recyclerview_harris, "field 'mRcvHarris'");
    target.mRcvHarris = finder.castView(view, R.id.recyclerview_harris, "field 'mRcvHarris'");
  }

  /**
   * Undoes bind field by field, after the base binder has cleared its own fields. Only the
   * references are nulled; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // The order is the same as in bind, which makes it easy to check that every bound field is
    // cleared when a view is added or removed.
    target.mTvNameSexAge = null;
    target.mTvInvite = null;
    target.mTvHospitalNumber = null;
    target.mTvAddress = null;
    target.mTvIdCard = null;
    target.mTvInTime = null;
    target.mTvRelation = null;
    target.mTvOutTime = null;
    target.mTvPhone = null;
    target.mTvPeople = null;
    target.mTvTemperature = null;
    target.mTvBreath = null;
    target.mTvPulse = null;
    target.mTvBlood = null;
    target.mTvHospitalName = null;
    target.mTvDepartments = null;
    target.mTvDoctorName = null;
    target.mLlJointContent = null;
    target.mTvAllergyN = null;
    target.mTvAllergyY = null;
    target.mTvAllergyName = null;
    target.mTvEcgN = null;
    target.mTvEcgY = null;
    target.mTvEcgName = null;
    target.mTvImagingN = null;
    target.mTvImagingY = null;
    target.mTvImagingName = null;
    target.mTvChief = null;
    target.mTvResult = null;
    target.mTvCurrent = null;
    target.mTvHistory = null;
    target.mTvInfo = null;
    target.mTvTestReport = null;
    target.mTvPosition = null;
    target.mTvXLight = null;
    target.mTvVideo = null;
    target.mRv = null;
    target.mRvVideo = null;
    target.mTvChangeBaseInfo = null;
    target.mTvChangeDoctorInfo = null;
    target.mTvChangeCheckInfo = null;
    target.mTvChangeBaogaoInfo = null;
    target.mRcvSharer = null;
    target.mRcvHarris = null;
  }
}
