/*
 * Binds AddFriendsActivity's search field and result list, and hooks up two clickable views, after
 * the base binder has run; unbind clears the two view fields. Both clicks call the same
 * onInitClick handler, which tells them apart by view id, and the debouncing listener drops rapid
 * repeat taps.
 */
package com.bririvia.bone.myself;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class AddFriendsActivity$$ViewBinder<T extends AddFriendsActivity> extends BaseActivity$$ViewBinder<T> {

    /**
     * findRequiredView fails with the quoted field or method description when the id is missing,
     * so the bound layout must contain all four ids.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        //noinspection unchecked
        target.mETSearch = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.mET_search, "field 'mETSearch'"), R.id.mET_search, "field 'mETSearch'");
        //noinspection unchecked
        target.mRCList = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.mRC_list, "field 'mRCList'"), R.id.mRC_list, "field 'mRCList'");
        ((View)finder.findRequiredView(source, R.id.tv_ok, "method 'onInitClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onInitClick(p0);
                    }
                });
        ((View)finder.findRequiredView(source, R.id.tv_title_back, "method 'onInitClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onInitClick(p0);
                    }
                });
    }

    /**
     * Only the two fields are nulled here; the click listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        super.unbind(target);
        target.mETSearch = null;
        target.mRCList = null;
    }
}
