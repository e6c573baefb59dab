/*
 * Binds the five views of the hospital entry form into InputHospitalActivity fields and nulls them
 * on unbind. No click listeners are set here, because the activity attaches its own in initView.
 * Those fields must therefore be bound before initView runs.
 */
package com.bririvia.bone.myself;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class InputHospitalActivity$$ViewBinder<T extends com.bririvia.bone.myself.InputHospitalActivity>
        extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // Each findRequiredView throws with the quoted field name if the id is missing, and
        // castView throws if the view has another type.
        target.tv_title_back = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_title_back, "field 'tv_title_back'"), R.id.tv_title_back, "field 'tv_title_back'");
        target.title_text = finder.castView((TextView) finder.findRequiredView(source, R.id.title_text, "field 'title_text'"), R.id.title_text, "field 'title_text'");
        target.et_hospital_name = finder.castView((EditText) finder.findRequiredView(source, R.id.et_hospital_name, "field 'et_hospital_name'"), R.id.et_hospital_name, "field 'et_hospital_name'");
        target.et_work_name = finder.castView((EditText) finder.findRequiredView(source, R.id.et_work_name, "field 'et_work_name'"), R.id.et_work_name, "field 'et_work_name'");
        target.btn_next = finder.castView((Button) finder.findRequiredView(source, R.id.btn_next, "field 'btn_next'"), R.id.btn_next, "field 'btn_next'");
    }

    @Override
    public void unbind(T target) {
        // Base fields are cleared first, then the five form fields.
        super.unbind(target);
        target.tv_title_back = null;
        target.title_text = null;
        target.et_hospital_name = null;
        target.et_work_name = null;
        target.btn_next = null;
    }
}
