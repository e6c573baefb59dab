/*
 * Binds the views of PatientInfoSecondActivity by resource ID and releases them again. bind runs
 * the base binder first, then finds each required view in the source, casts it to the type of the
 * matching field and stores it on the target. The back title and the next button also get a
 * debouncing click listener, and both listeners forward the click to onInitClick, so one method
 * handles both. unbind runs the base unbind and then clears each field that bind set. bind must
 * therefore run before the activity reads these fields.
 */
package com.bririvia.bone.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class PatientInfoSecondActivity$$ViewBinder<T extends com.bririvia.bone.home.PatientInfoSecondActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each lookup reuses the local view, so a listener must be attached right after its own lookup
   * and before the next lookup reassigns it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack' and method 'onInitClick'");
    target.mTvBack = finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
    // A debouncing listener drops a click that follows too closely on another, so one tap on back
    // cannot call onInitClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_temperature, "field 'mEtTemperature'");
    target.mEtTemperature = finder.castView(view, R.id.et_temperature, "field 'mEtTemperature'");
    view = finder.findRequiredView(source, R.id.et_pulse, "field 'mEtPulse'");
    target.mEtPulse = finder.castView(view, R.id.et_pulse, "field 'mEtPulse'");
    view = finder.findRequiredView(source, R.id.et_breathe, "field 'mEtBreathe'");
    target.mEtBreathe = finder.castView(view, R.id.et_breathe, "field 'mEtBreathe'");
    view = finder.findRequiredView(source, R.id.et_blood, "field 'mEtBlood'");
    target.mEtBlood = finder.castView(view, R.id.et_blood, "field 'mEtBlood'");
    view = finder.findRequiredView(source, R.id.et_blood_high, "field 'mEtBloodhigh'");
    target.mEtBloodhigh = finder.castView(view, R.id.et_blood_high, "field 'mEtBloodhigh'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRvImg'");
    target.mRvImg = finder.castView(view, R.id.recyclerview, "field 'mRvImg'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnext' and method 'onInitClick'");
    target.mBtnext = finder.castView(view, R.id.btn_next, "field 'mBtnext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  /**
   * Only the fields set in bind are nulled here, after the base class clears its own.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mTvTitle = null;
    target.mTvBack = null;
    target.mEtTemperature = null;
    target.mEtPulse = null;
    target.mEtBreathe = null;
    target.mEtBlood = null;
    target.mEtBloodhigh = null;
    target.mRvImg = null;
    target.mBtnext = null;
  }
}
