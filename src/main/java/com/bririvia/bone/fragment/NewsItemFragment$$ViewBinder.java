/*
 * Binds the news list page's views into a NewsItemFragment after the parent binder has filled its
 * fields. Each id is looked up in source, must exist and is cast to its field's type: the
 * RecyclerView, the SmartRefreshLayout, the Banner, and the search box and button. unbind nulls
 * the same five fields after calling the parent's unbind.
 */
package com.bririvia.bone.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseFragment$$ViewBinder;
import com.youth.banner.Banner;

public class NewsItemFragment$$ViewBinder<T extends com.bririvia.bone.fragment.NewsItemFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mRC_list, "field 'mRCList'");
    target.mRCList = finder.castView(view, R.id.mRC_list, "field 'mRCList'");
    view = finder.findRequiredView(source, R.id.mSwipe, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.mSwipe, "field 'mSwipe'");
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    // Fails with the quoted description if the layout has no banner id, so any layout used by this
    // fragment must include it.
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.mET_search, "field 'mETSearch'");
    target.mETSearch = finder.castView(view, R.id.mET_search, "field 'mETSearch'");
    view = finder.findRequiredView(source, R.id.mTV_search, "field 'mTVSearch'");
    target.mTVSearch = finder.castView(view, R.id.mTV_search, "field 'mTVSearch'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRCList = null;
    target.mSwipe = null;
    target.mBanner = null;
    target.mETSearch = null;
    target.mTVSearch = null;
  }
}
