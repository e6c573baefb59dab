/*
 * Binds the views of the profile text editor into IndividualResumeActivity fields and releases
 * them. bind lets the base binder set BaseActivity's fields, then finds and casts each required id
 * and stores eleven fields. Only the save label tv_ok gets a click listener, and it forwards to
 * target.onViewClicked. unbind nulls the same eleven fields after the base class clears its own.
 */
package com.bririvia.bone.myself;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class IndividualResumeActivity$$ViewBinder<T extends com.bririvia.bone.myself.IndividualResumeActivity>
        extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // Every lookup uses findRequiredView, which throws and names the quoted field if the id is
        // absent from the layout; no view on this screen is optional.
        target.statusBar = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        // Unlike on the settings screen, tvTitleBack gets no click listener from this binder.
        target.tvTitleBack = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack'"), R.id.tv_title_back, "field 'tvTitleBack'");
        target.titleText = finder.castView((TextView) finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
        target.ibRight = finder.castView((ImageButton) finder.findRequiredView(source, R.id.ib_right, "field 'ibRight'"), R.id.ib_right, "field 'ibRight'");
        target.rightTextText = finder.castView((TextView) finder.findRequiredView(source, R.id.right_text_text, "field 'rightTextText'"), R.id.right_text_text, "field 'rightTextText'");
        target.ivAdd = finder.castView((ImageView) finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'"), R.id.iv_add, "field 'ivAdd'");
        target.rlTitleBar = finder.castView((RelativeLayout) finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'"), R.id.rl_title_bar, "field 'rlTitleBar'");
        target.activityIndividualResume = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.activity_individual_resume, "field 'activityIndividualResume'"), R.id.activity_individual_resume, "field 'activityIndividualResume'");
        target.rightText = finder.castView((TextView) finder.findRequiredView(source, R.id.right_text, "field 'rightText'"), R.id.right_text, "field 'rightText'");
        // castView fails if met_info is not an EditText, and the activity's saveData depends on
        // that type to read the typed text.
        target.metInfo = finder.castView((EditText) finder.findRequiredView(source, R.id.met_info, "field 'metInfo'"), R.id.met_info, "field 'metInfo'");
        // tv_ok is both stored in tvOk and wired to onViewClicked; the activity makes it visible
        // and sets its label in initRightText.
        view = (View) finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
        // The debouncing listener ignores a repeat click that comes before the first is handled,
        // so one double tap does not run saveData and finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls the fields so the finished activity stops referencing the view tree; the tv_ok
        // listener itself stays attached.
        super.unbind(target);
        target.statusBar = null;
        target.tvTitleBack = null;
        target.titleText = null;
        target.ibRight = null;
        target.rightTextText = null;
        target.ivAdd = null;
        target.rlTitleBar = null;
        target.activityIndividualResume = null;
        target.rightText = null;
        target.metInfo = null;
        target.tvOk = null;
    }
}
