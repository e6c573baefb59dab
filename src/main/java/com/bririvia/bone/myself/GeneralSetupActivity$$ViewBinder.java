/*
 * Wires the settings screen's views into GeneralSetupActivity fields and detaches them again. bind
 * first lets the BaseActivity binder fill the shared fields. It then looks up each id in source,
 * casts the view to the field's type and stores it. The back label and the three setting rows also
 * get a click listener that forwards to target.onViewClicked, which picks the action by view id.
 * unbind nulls the same twelve fields after the base class clears its own, so the activity no
 * longer holds the view tree.
 */
package com.bririvia.bone.myself;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class GeneralSetupActivity$$ViewBinder<T extends com.bririvia.bone.myself.GeneralSetupActivity>
        extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Binds the fields that BaseActivity declares before this subclass binds its own; unbind
        // keeps the same parent-first order.
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws with the quoted description if the layout lacks the id, so a
        // missing view fails here at bind time rather than later as a null field. statusBar is
        // stored as a plain View, so it needs no cast.
        target.statusBar = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        // The one local view is reused for each clickable row: it is looked up once, cast into the
        // field, then given its listener.
        view = (View) finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack' and method 'onViewClicked'");
        target.tvTitleBack = finder.castView(view, R.id.tv_title_back, "field 'tvTitleBack'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a double tap on back does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        target.titleText = finder.castView((TextView) finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
        target.ibRight = finder.castView((ImageButton) finder.findRequiredView(source, R.id.ib_right, "field 'ibRight'"), R.id.ib_right, "field 'ibRight'");
        target.rightText = finder.castView((TextView) finder.findRequiredView(source, R.id.right_text, "field 'rightText'"), R.id.right_text, "field 'rightText'");
        target.rightTextText = finder.castView((TextView) finder.findRequiredView(source, R.id.right_text_text, "field 'rightTextText'"), R.id.right_text_text, "field 'rightTextText'");
        target.ivAdd = finder.castView((ImageView) finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'"), R.id.iv_add, "field 'ivAdd'");
        target.rlTitleBar = finder.castView((RelativeLayout) finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'"), R.id.rl_title_bar, "field 'rlTitleBar'");
        // mLL_safe, mll_check_update and mll_exit all forward to the same onViewClicked, and the
        // switch on getId there decides which action runs. A new row therefore needs both a
        // listener here and a case in that switch.
        view = (View) finder.findRequiredView(source, R.id.mLL_safe, "field 'mLLSafe' and method 'onViewClicked'");
        target.mLLSafe = finder.castView(view, R.id.mLL_safe, "field 'mLLSafe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.mll_check_update, "field 'mllCheckUpdate' and method 'onViewClicked'");
        target.mllCheckUpdate = finder.castView(view, R.id.mll_check_update, "field 'mllCheckUpdate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.mll_exit, "field 'mllExit' and method 'onViewClicked'");
        target.mllExit = finder.castView(view, R.id.mll_exit, "field 'mllExit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // castView throws if the found view is not a LinearLayout, so changing the root element's
        // type in the layout must be matched in the field.
        target.activityGeneralSetup = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.activity_general_setup, "field 'activityGeneralSetup'"), R.id.activity_general_setup, "field 'activityGeneralSetup'");
    }

    @Override
    public void unbind(T target) {
        // Clears the base fields first, then nulls every field bound above; the click listeners
        // set in bind are not removed and stay on the views.
        super.unbind(target);
        target.statusBar = null;
        target.tvTitleBack = null;
        target.titleText = null;
        target.ibRight = null;
        target.rightText = null;
        target.rightTextText = null;
        target.ivAdd = null;
        target.rlTitleBar = null;
        target.mLLSafe = null;
        target.mllCheckUpdate = null;
        target.mllExit = null;
        target.activityGeneralSetup = null;
    }
}
