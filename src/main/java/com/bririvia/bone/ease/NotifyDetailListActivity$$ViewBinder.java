/*
 * Binds the activity's four required views from the inflated layout into its fields, after the
 * base binder has bound its own, and sets them back to null on unbind.
 */
package com.bririvia.bone.ease;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class NotifyDetailListActivity$$ViewBinder<T extends NotifyDetailListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so views declared in BaseActivity are bound before this
        // subclass's fields.
        super.bind(finder, target, source);

        View view;
        // The description string names the field in the error ButterKnife raises when the id is
        // missing from the layout.
        view = finder.findRequiredView(source, R.id.lv_notify, "field 'lv_notify'");
        target.lv_notify = finder.castView(view, R.id.lv_notify, "field 'lv_notify'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
        target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
        view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
        target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
        view = finder.findRequiredView(source, R.id.tv_title_back, "field 'tv_title_back'");
        target.tv_title_back = finder.castView(view, R.id.tv_title_back, "field 'tv_title_back'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling each field drops the activity's references to views of a layout that is no
        // longer bound.
        target.lv_notify = null;
        target.refresh_layout = null;
        target.title_text = null;
        target.tv_title_back = null;
    }
}
