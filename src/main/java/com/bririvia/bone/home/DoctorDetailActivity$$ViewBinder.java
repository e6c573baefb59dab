/*
 * ButterKnife binder for the doctor detail screen. bind runs the base binder, then finds each
 * required view in source by id and casts it into the matching field of target. Clicks on the
 * confirm button reach onInitClick through a debouncing listener, which suppresses rapid repeat
 * clicks. unbind runs the base unbind and then clears every field that bind set, so no view is
 * held after teardown. The fields are usable only between these two calls.
 */
package com.bririvia.bone.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class DoctorDetailActivity$$ViewBinder<T extends DoctorDetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // A missing id makes findRequiredView fail with the quoted field description, so the
        // layout must contain each of these ids.
        view = finder.findRequiredView(source, R.id.mIV_head, "field 'mIvHead'");
        target.mIvHead = finder.castView(view, R.id.mIV_head, "field 'mIvHead'");
        view = finder.findRequiredView(source, R.id.mtv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.mtv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.mTV_hospital, "field 'mTvHospital'");
        target.mTvHospital = finder.castView(view, R.id.mTV_hospital, "field 'mTvHospital'");
        view = finder.findRequiredView(source, R.id.mTV_keshi, "field 'mTvKeshi'");
        target.mTvKeshi = finder.castView(view, R.id.mTV_keshi, "field 'mTvKeshi'");
        view = finder.findRequiredView(source, R.id.mTV_zhicheng, "field 'mTvZhiCheng'");
        target.mTvZhiCheng = finder.castView(view, R.id.mTV_zhicheng, "field 'mTvZhiCheng'");
        view = finder.findRequiredView(source, R.id.tv_jianjie, "field 'mTvInfo'");
        target.mTvInfo = finder.castView(view, R.id.tv_jianjie, "field 'mTvInfo'");
        // castView checks the view against the RecyclerView field type, so a layout view of
        // another type fails here at bind time rather than later.
        view = finder.findRequiredView(source, R.id.mRC_skill, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.mRC_skill, "field 'mRv'");
        // The button comes from a single lookup that both fills mBtnSure and becomes the click
        // source.
        view = finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onInitClick'");
        target.mBtnSure = finder.castView(view, R.id.btn_sure, "field 'mBtnSure'");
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
        target.mIvHead = null;
        target.mTvName = null;
        target.mTvHospital = null;
        target.mTvKeshi = null;
        target.mTvZhiCheng = null;
        target.mTvInfo = null;
        target.mRv = null;
        target.mBtnSure = null;
    }
}
