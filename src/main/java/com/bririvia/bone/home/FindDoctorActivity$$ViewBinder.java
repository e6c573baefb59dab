/*
 * Butter Knife view binder for the find-doctor screen. After the base binder runs, it looks up the
 * title bar's right-hand text and the drop-down menu, casts them and stores them on the activity.
 * Clicks on that text reach onInitClick through a debouncing listener. unbind runs the base
 * unbind, then clears both fields.
 */
package com.bririvia.bone.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;
import com.bririvia.bone.widget.DropDownMenu;

public class FindDoctorActivity$$ViewBinder<T extends FindDoctorActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails at bind time if the layout has no view with this id, so the
        // layout must contain it.
        view = (View) finder.findRequiredView(source, R.id.right_text_text, "field 'mRightText' and method 'onInitClick'");
        target.mRightText = (TextView) finder.castView(view, R.id.right_text_text, "field 'mRightText'");
        // The debouncing listener ignores rapid repeat taps, so one burst of taps opens the search
        // screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.drop_down_menu, "field 'mDropDownMenu'");
        target.mDropDownMenu = (DropDownMenu) finder.castView(view, R.id.drop_down_menu, "field 'mDropDownMenu'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mRightText = null;
        target.mDropDownMenu = null;
    }
}
