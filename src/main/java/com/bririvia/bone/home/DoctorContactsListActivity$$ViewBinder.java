/*
 * ButterKnife binder for the doctor contacts screen. bind runs the base binder first, then finds
 * each required view in source by id and casts it into the matching field of target. It routes
 * clicks on the add icon and on the group entry to onInitClick through debouncing listeners, which
 * suppress rapid repeat clicks. unbind runs the base unbind, then clears every field bind set, so
 * the activity holds no views after teardown. The fields are usable only between these two calls.
 */
package com.bririvia.bone.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;
import com.bririvia.bone.widget.SideBar;

public class DoctorContactsListActivity$$ViewBinder<T extends DoctorContactsListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every id
        // used here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack'");
        target.mTvBack = finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
        view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
        // One lookup serves two purposes: the view is stored in mIvAdd and also becomes a click
        // source.
        view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onInitClick'");
        target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInitClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
        view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
        target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
        view = finder.findRequiredView(source, R.id.lv_contact, "field 'sortListView'");
        target.sortListView = finder.castView(view, R.id.lv_contact, "field 'sortListView'");
        // This view gets only a click handler and is never stored on the target, which is why
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_my_group, "method 'onInitClick'");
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
        target.mTvBack = null;
        target.mTvTitle = null;
        target.mIvAdd = null;
        target.sideBar = null;
        target.dialog = null;
        target.sortListView = null;
    }
}
