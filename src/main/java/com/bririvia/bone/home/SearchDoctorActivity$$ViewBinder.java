/*
 * Attaches the search screen's views to the target activity's fields after the base binder has
 * bound its own, and releases them on unbind. bind looks up each required view by id and casts it
 * to its field type. For the search button it also installs a click listener that forwards to
 * onInitClick. unbind lets the base class unbind first, then nulls the same five fields so the
 * activity no longer holds its views.
 */
package com.bririvia.bone.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class SearchDoctorActivity$$ViewBinder<T extends SearchDoctorActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted field text
    // names the binding in that error.
    view = finder.findRequiredView(source, R.id.right_text_text, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.right_text_text, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.mET_search, "field 'mETSearch'");
    target.mETSearch = finder.castView(view, R.id.mET_search, "field 'mETSearch'");
    view = finder.findRequiredView(source, R.id.mTV_search, "field 'mTVSearch' and method 'onInitClick'");
    target.mTVSearch = finder.castView(view, R.id.mTV_search, "field 'mTVSearch'");
    // The debouncing listener ignores rapid repeat taps, so a double tap on search does not start
    // two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onInitClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mRightText = null;
    target.mListView = null;
    target.mETSearch = null;
    target.mTVSearch = null;
    target.mRefreshLayout = null;
  }
}
