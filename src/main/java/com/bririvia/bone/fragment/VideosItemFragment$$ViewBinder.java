/*
 * Binds VideosItemFragment's list, input and search views after the base binder has run, casting
 * each view by id into its field. No click handlers are set here, so the fragment attaches its own
 * search listener. unbind clears the same three fields after the base unbind.
 */
package com.bririvia.bone.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseFragment$$ViewBinder;

public class VideosItemFragment$$ViewBinder<T extends VideosItemFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.et_input_text, "field 'mInputText'");
        target.mInputText = finder.castView(view, R.id.et_input_text, "field 'mInputText'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'mSearch'");
        target.mSearch = finder.castView(view, R.id.tv_search, "field 'mSearch'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // The fields are nulled so that no references to the destroyed layout's views remain.
        target.mListView = null;
        target.mInputText = null;
        target.mSearch = null;
    }
}
