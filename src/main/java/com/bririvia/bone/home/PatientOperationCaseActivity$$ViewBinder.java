/*
 * Looks up each view the activity's layout must contain and stores it in the matching field of the
 * target activity. Clicks on seven of those views go through a debouncing listener to the
 * activity's single onInitClick handler. bind runs the base binder first and then fills the fields
 * in a fixed order. unbind runs the base unbind and then nulls every field that bind set. If a
 * view id is absent from the layout, findRequiredView fails with a message built from the
 * description string, naming the field or method that needed it.
 */
package com.bririvia.bone.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;
import com.bririvia.bone.utils.MyGridView;

/**
 * Because T extends the activity type, this binder also serves subclasses of the activity. The
 * base binder receives the same target, so each class level fills only its own fields.
 */
public class PatientOperationCaseActivity$$ViewBinder<T extends PatientOperationCaseActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so views declared by the base activity are bound before the
        // fields below. unbind mirrors this by calling super before clearing its own fields.
        super.bind(finder, target, source);

        // One local is reused for every lookup. Each result is cast into its field and, for
        // clickable views, given its listener before the next lookup overwrites the local.
        View view;
        // The description string only feeds the error raised when the id is missing from the
        // layout; it names both the field and the click method that depend on this view.
        view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle' and method 'onInitClick'");
        target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
        // Each listener is a new debouncing wrapper. ButterKnife's version drops further clicks
        // until the main thread has run the re-enable it posts, so a fast double tap reaches
        // onInitClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All clickable views share onInitClick, which tells them apart by view id; for
                // this id the activity finishes.
                target.onInitClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack'");
        target.mTvBack = finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.rb_male, "field 'mRbMale'");
        target.mRbMale = finder.castView(view, R.id.rb_male, "field 'mRbMale'");
        view = finder.findRequiredView(source, R.id.rb_female, "field 'mRbFeMale'");
        target.mRbFeMale = finder.castView(view, R.id.rb_female, "field 'mRbFeMale'");
        view = finder.findRequiredView(source, R.id.rb_all_anesthesia, "field 'mRbAllAnesthesia'");
        target.mRbAllAnesthesia = finder.castView(view, R.id.rb_all_anesthesia, "field 'mRbAllAnesthesia'");
        view = finder.findRequiredView(source, R.id.rb_epidural_anesthesia, "field 'mRbEpiduralAnesthesia'");
        target.mRbEpiduralAnesthesia = finder.castView(view, R.id.rb_epidural_anesthesia, "field 'mRbEpiduralAnesthesia'");
        view = finder.findRequiredView(source, R.id.rb_part_anesthesia, "field 'mRbpartAnesthesia'");
        target.mRbpartAnesthesia = finder.castView(view, R.id.rb_part_anesthesia, "field 'mRbpartAnesthesia'");
        // The activity opens its anesthesia option picker from this click only after the
        // part-anesthesia radio is chosen and the option list has loaded.
        view = finder.findRequiredView(source, R.id.tv_selected_anesthesia_type, "field 'mTvSelectedAnesthesiaType' and method 'onInitClick'");
        target.mTvSelectedAnesthesiaType = finder.castView(view, R.id.tv_selected_anesthesia_type, "field 'mTvSelectedAnesthesiaType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_selected_brand_type, "field 'mTvSelectedBrandType'");
        target.mTvSelectedBrandType = finder.castView(view, R.id.tv_selected_brand_type, "field 'mTvSelectedBrandType'");
        // This row and the horizontal container bound further down both open the same brand
        // selection screen in onInitClick.
        view = finder.findRequiredView(source, R.id.ll_select_brand, "field 'll_select_brand' and method 'onInitClick'");
        target.ll_select_brand = finder.castView(view, R.id.ll_select_brand, "field 'll_select_brand'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
        target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
        view = finder.findRequiredView(source, R.id.tv_hospital_number, "field 'mTvHospitalNumber'");
        target.mTvHospitalNumber = finder.castView(view, R.id.tv_hospital_number, "field 'mTvHospitalNumber'");
        view = finder.findRequiredView(source, R.id.et_operation_name, "field 'mEtOperationName'");
        target.mEtOperationName = finder.castView(view, R.id.et_operation_name, "field 'mEtOperationName'");
        view = finder.findRequiredView(source, R.id.et_doctor_name, "field 'mEtDoctorName'");
        target.mEtDoctorName = finder.castView(view, R.id.et_doctor_name, "field 'mEtDoctorName'");
        // A click here opens the date picker, and the picked date is written back into this same
        // text view.
        view = finder.findRequiredView(source, R.id.tv_operation_time, "field 'mTvOperationTime' and method 'onInitClick'");
        target.mTvOperationTime = finder.castView(view, R.id.tv_operation_time, "field 'mTvOperationTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRvImg'");
        target.mRvImg = finder.castView(view, R.id.recyclerview, "field 'mRvImg'");
        // The handler either saves an edit or submits a new record, depending on the mode read
        // from the launching intent.
        view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onInitClick'");
        target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_fisrtzs, "field 'mEtFisrtzs'");
        target.mEtFisrtzs = finder.castView(view, R.id.et_fisrtzs, "field 'mEtFisrtzs'");
        view = finder.findRequiredView(source, R.id.et_twozs, "field 'mEtTwozs'");
        target.mEtTwozs = finder.castView(view, R.id.et_twozs, "field 'mEtTwozs'");
        view = finder.findRequiredView(source, R.id.re_xg_view, "field 'mReXgView'");
        target.mReXgView = finder.castView(view, R.id.re_xg_view, "field 'mReXgView'");
        view = finder.findRequiredView(source, R.id.et_rulu, "field 'mEtRulu'");
        target.mEtRulu = finder.castView(view, R.id.et_rulu, "field 'mEtRulu'");
        view = finder.findRequiredView(source, R.id.gv_mazui, "field 'gv_mazui'");
        target.gv_mazui = finder.castView(view, R.id.gv_mazui, "field 'gv_mazui'");
        // The container holds the brand chips the activity builds at runtime, and a click on it
        // opens brand selection like the row above.
        view = finder.findRequiredView(source, R.id.horizontalScrollViewItemContainer, "field 'container' and method 'onInitClick'");
        target.container = finder.castView(view, R.id.horizontalScrollViewItemContainer, "field 'container'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'horizontalScrollView'");
        target.horizontalScrollView = finder.castView(view, R.id.horizontalScrollView, "field 'horizontalScrollView'");
        // iv_mazui gets only a listener and no field, so unbind has nothing to clear for it. In
        // onInitClick its id reaches the base call and then falls to the default branch.
        view = finder.findRequiredView(source, R.id.iv_mazui, "method 'onInitClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Every field set in bind is cleared here, so the activity keeps no reference to these
        // views once unbound. The click listeners stay attached to the views themselves.
        target.mTvTitle = null;
        target.mTvBack = null;
        target.mTvName = null;
        target.mRbMale = null;
        target.mRbFeMale = null;
        target.mRbAllAnesthesia = null;
        target.mRbEpiduralAnesthesia = null;
        target.mRbpartAnesthesia = null;
        target.mTvSelectedAnesthesiaType = null;
        target.mTvSelectedBrandType = null;
        target.ll_select_brand = null;
        target.mTvAge = null;
        target.mTvHospitalNumber = null;
        target.mEtOperationName = null;
        target.mEtDoctorName = null;
        target.mTvOperationTime = null;
        target.mRvImg = null;
        target.mBtnNext = null;
        target.mEtFisrtzs = null;
        target.mEtTwozs = null;
        target.mReXgView = null;
        target.mEtRulu = null;
        target.gv_mazui = null;
        target.container = null;
        target.horizontalScrollView = null;
    }
}
