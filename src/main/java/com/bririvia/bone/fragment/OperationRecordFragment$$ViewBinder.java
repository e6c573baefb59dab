/*
 * Binds the OperationRecordFragment's views once the base binder has run. Each required view is
 * looked up by id and cast into its matching field. The record view also gets a click listener
 * that forwards to onInitClick. unbind clears the same seven fields after the base unbind, so bind
 * has to run before any of these fields are used.
 */
package com.bririvia.bone.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseFragment$$ViewBinder;

public class OperationRecordFragment$$ViewBinder<T extends OperationRecordFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_name_sex_age, "field 'mTvNameSexAge'");
        target.mTvNameSexAge = finder.castView(view, R.id.tv_name_sex_age, "field 'mTvNameSexAge'");
        // The description names both the field and the method, so an error for a missing view
        // reports both of the places that depend on it.
        view = finder.findRequiredView(source, R.id.tv_record, "field 'mTvRecord' and method 'onInitClick'");
        target.mTvRecord = finder.castView(view, R.id.tv_record, "field 'mTvRecord'");
        // The debouncing listener filters out repeated clicks, so a quick double tap on the record
        // view calls onInitClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The View that was clicked is passed through, and onInitClick uses its id to pick
                // what to do.
                target.onInitClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_hospital_number, "field 'mTvHospitalNumber'");
        target.mTvHospitalNumber = finder.castView(view, R.id.tv_hospital_number, "field 'mTvHospitalNumber'");
        view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'mTvHospitalName'");
        target.mTvHospitalName = finder.castView(view, R.id.tv_hospital_name, "field 'mTvHospitalName'");
        view = finder.findRequiredView(source, R.id.tv_departments, "field 'mTvDepartments'");
        target.mTvDepartments = finder.castView(view, R.id.tv_departments, "field 'mTvDepartments'");
        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'mTvDoctorName'");
        target.mTvDoctorName = finder.castView(view, R.id.tv_doctor_name, "field 'mTvDoctorName'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.recyclerview, "field 'mRv'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling each field drops the fragment's references to views of a layout that is gone, so
        // the fields must not be read until bind runs again.
        target.mTvNameSexAge = null;
        target.mTvRecord = null;
        target.mTvHospitalNumber = null;
        target.mTvHospitalName = null;
        target.mTvDepartments = null;
        target.mTvDoctorName = null;
        target.mRv = null;
    }
}
