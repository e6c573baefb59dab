/*
 * Connects the fields of PostoperationVisitActivity to the views of its layout and disconnects
 * them again. bind lets the base binder handle its own fields first. It then looks up each view id
 * in the source, casts the view into the matching field of the target, and gives the title, the
 * date field and the next button a click listener that calls onInitClick. unbind clears the base
 * fields first and then sets every field that bind filled to null.
 */
package com.bririvia.bone.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

/**
 * T is bounded by the activity type, so any subclass of the activity can reuse this binder and its
 * fields.
 */
public class PostoperationVisitActivity$$ViewBinder<T extends PostoperationVisitActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with an error naming the quoted field and method when the id is
        // absent. A layout missing any of these ids therefore stops binding outright instead of
        // leaving a null field for later code to trip on.
        view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle' and method 'onInitClick'");
        target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before its re-enable
        // step runs, so a fast double tap on the title reaches onInitClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        // The back view gets no listener here; the activity's initView gives it one, passing the
        // activity itself.
        view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack'");
        target.mTvBack = finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.rb_male, "field 'mRbMale'");
        target.mRbMale = finder.castView(view, R.id.rb_male, "field 'mRbMale'");
        view = finder.findRequiredView(source, R.id.rb_female, "field 'mRbFeMale'");
        target.mRbFeMale = finder.castView(view, R.id.rb_female, "field 'mRbFeMale'");
        view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
        target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
        view = finder.findRequiredView(source, R.id.et_checks, "field 'mEtChecks'");
        target.mEtChecks = finder.castView(view, R.id.et_checks, "field 'mEtChecks'");
        view = finder.findRequiredView(source, R.id.tv_hospital_number, "field 'mTvHospitalNumber'");
        target.mTvHospitalNumber = finder.castView(view, R.id.tv_hospital_number, "field 'mTvHospitalNumber'");
        view = finder.findRequiredView(source, R.id.tv_operation_time, "field 'mTvOperationTime' and method 'onInitClick'");
        target.mTvOperationTime = finder.castView(view, R.id.tv_operation_time, "field 'mTvOperationTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        // The list of score forms lives here; the activity sets its layout manager and adapter
        // only after binding has filled this field.
        view = finder.findRequiredView(source, R.id.rv_harris, "field 'mRvHarrisw'");
        target.mRvHarrisw = finder.castView(view, R.id.rv_harris, "field 'mRvHarrisw'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onInitClick'");
        target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_blood_high, "field 'mEtBloodhigh'");
        target.mEtBloodhigh = finder.castView(view, R.id.et_blood_high, "field 'mEtBloodhigh'");
    }

    @Override
    public void unbind(T target) {
        // This mirrors bind, with the base fields cleared first. After it runs, any code that
        // reads these fields sees null.
        super.unbind(target);
        target.mTvTitle = null;
        target.mTvBack = null;
        target.mTvName = null;
        target.mRbMale = null;
        target.mRbFeMale = null;
        target.mTvAge = null;
        target.mEtChecks = null;
        target.mTvHospitalNumber = null;
        target.mTvOperationTime = null;
        target.mEtTemperature = null;
        target.mEtPulse = null;
        target.mEtBreathe = null;
        target.mEtBlood = null;
        target.mRvHarrisw = null;
        target.mBtnNext = null;
        target.mEtBloodhigh = null;
    }
}
