/*
 * Connects the patient form screen to its layout when an activity of this type is bound. The bind
 * method looks up 21 views by resource id and stores each in a field of the activity. It also
 * routes clicks on four views to the activity's onInitClick, and the unbind method clears those
 * same 21 fields after the parent binder's cleanup.
 */
package com.bririvia.bone.home;

import android.view.View;

import butterknife.ButterKnife;

import com.bririvia.bone.R;

public class PatientInfoThreeActivity$$ViewBinder<T extends com.bririvia.bone.home.PatientInfoThreeActivity> extends com.bririvia.bone.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder fills the fields declared by the base activity first, so the base class
    // can rely on its own views before this class assigns its own.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails at bind time if the layout has no view with this id; the quoted text
    // names the field in that error message.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    // This view is needed both as a field and as a click source, so the error text names both and
    // a listener is attached right after the cast.
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack' and method 'onInitClick'");
    target.mTvBack = finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
    // A debouncing listener drops a second tap that arrives before the first one has been handled,
    // so a double tap on back or next runs onInitClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_irritability_allergy_n, "field 'mRbMedicineIrritablityN'");
    target.mRbMedicineIrritablityN = finder.castView(view, R.id.rb_irritability_allergy_n, "field 'mRbMedicineIrritablityN'");
    view = finder.findRequiredView(source, R.id.rb_irritability_allergy_y, "field 'mRbMedicineIrritablityY'");
    target.mRbMedicineIrritablityY = finder.castView(view, R.id.rb_irritability_allergy_y, "field 'mRbMedicineIrritablityY'");
    view = finder.findRequiredView(source, R.id.et_irritability_medicine, "field 'mEtIrritabilityMedicine'");
    target.mEtIrritabilityMedicine = finder.castView(view, R.id.et_irritability_medicine, "field 'mEtIrritabilityMedicine'");
    // The row that shows the chosen joints is itself clickable and opens the same joint picker as
    // the add button.
    view = finder.findRequiredView(source, R.id.ll_add_joint_content, "field 'mLlJointContent' and method 'onInitClick'");
    target.mLlJointContent = finder.castView(view, R.id.ll_add_joint_content, "field 'mLlJointContent'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_stature, "field 'mEtStature'");
    target.mEtStature = finder.castView(view, R.id.et_stature, "field 'mEtStature'");
    view = finder.findRequiredView(source, R.id.et_history, "field 'mEtHistory'");
    target.mEtHistory = finder.castView(view, R.id.et_history, "field 'mEtHistory'");
    view = finder.findRequiredView(source, R.id.et_checks, "field 'mEtChecks'");
    target.mEtChecks = finder.castView(view, R.id.et_checks, "field 'mEtChecks'");
    view = finder.findRequiredView(source, R.id.rb_ecg_n, "field 'mRbEcgN'");
    target.mRbEcgN = finder.castView(view, R.id.rb_ecg_n, "field 'mRbEcgN'");
    view = finder.findRequiredView(source, R.id.rb_ecg_y, "field 'mRbEcgY'");
    target.mRbEcgY = finder.castView(view, R.id.rb_ecg_y, "field 'mRbEcgY'");
    view = finder.findRequiredView(source, R.id.et_ecg_name, "field 'mEtEcgName'");
    target.mEtEcgName = finder.castView(view, R.id.et_ecg_name, "field 'mEtEcgName'");
    view = finder.findRequiredView(source, R.id.rb_imaging_n, "field 'mRbImageingN'");
    target.mRbImageingN = finder.castView(view, R.id.rb_imaging_n, "field 'mRbImageingN'");
    view = finder.findRequiredView(source, R.id.rb_imaging_y, "field 'mRbImageingY'");
    target.mRbImageingY = finder.castView(view, R.id.rb_imaging_y, "field 'mRbImageingY'");
    view = finder.findRequiredView(source, R.id.et_imaging_name, "field 'mEtImageName'");
    target.mEtImageName = finder.castView(view, R.id.et_imaging_name, "field 'mEtImageName'");
    view = finder.findRequiredView(source, R.id.et_current, "field 'mEtCurrent'");
    target.mEtCurrent = finder.castView(view, R.id.et_current, "field 'mEtCurrent'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRvImg'");
    target.mRvImg = finder.castView(view, R.id.recyclerview, "field 'mRvImg'");
    // The next button sends its click through onInitClick like the other three click views, where
    // the handler switches on the view id.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onInitClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_chief, "field 'mChief'");
    target.mChief = finder.castView(view, R.id.et_chief, "field 'mChief'");
    view = finder.findRequiredView(source, R.id.rv_harris, "field 'mRvHarrisw'");
    target.mRvHarrisw = finder.castView(view, R.id.rv_harris, "field 'mRvHarrisw'");
    view = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'horizontalScrollView'");
    target.horizontalScrollView = finder.castView(view, R.id.horizontalScrollView, "field 'horizontalScrollView'");
    // The add-joint view is looked up only to attach the click listener; no field on the activity
    // holds it, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_add_joint, "method 'onInitClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    // Nulling each bound field lets the views be garbage collected once the activity has been torn
    // down; any use of these fields after unbind will therefore hit null.
    super.unbind(target);
    target.mTvTitle = null;
    target.mTvBack = null;
    target.mRbMedicineIrritablityN = null;
    target.mRbMedicineIrritablityY = null;
    target.mEtIrritabilityMedicine = null;
    target.mLlJointContent = null;
    target.mEtStature = null;
    target.mEtHistory = null;
    target.mEtChecks = null;
    target.mRbEcgN = null;
    target.mRbEcgY = null;
    target.mEtEcgName = null;
    target.mRbImageingN = null;
    target.mRbImageingY = null;
    target.mEtImageName = null;
    target.mEtCurrent = null;
    target.mRvImg = null;
    target.mBtnNext = null;
    target.mChief = null;
    target.mRvHarrisw = null;
    target.horizontalScrollView = null;
  }
}
