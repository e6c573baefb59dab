/*
 * Binds GradeActivity's title text, submit bar, submit button, back text, progress bar and web
 * view to their fields after the base activity binder has run. Each is found as a required view by
 * its id and cast to the field's type, and the string names the field in the error raised when the
 * view is missing. unbind calls the base unbind first and then nulls all six fields, so the
 * activity holds none of these views afterwards.
 */
package com.bririvia.bone.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class GradeActivity$$ViewBinder<T extends GradeActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.ll_submit, "field 'mLlSubmit'");
        target.mLlSubmit = finder.castView(view, R.id.ll_submit, "field 'mLlSubmit'");
        view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
        target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
        view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack'");
        target.mTvBack = finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
        view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
        target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
        view = finder.findRequiredView(source, R.id.web_view, "field 'webview'");
        target.webview = finder.castView(view, R.id.web_view, "field 'webview'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mTvTitle = null;
        target.mLlSubmit = null;
        target.mSubmit = null;
        target.mTvBack = null;
        target.progressbar = null;
        target.webview = null;
    }
}
