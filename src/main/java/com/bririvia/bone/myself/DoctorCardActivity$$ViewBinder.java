/*
 * Attaches DoctorCardActivity's card views to its fields, sends clicks from five of them to
 * onInitClick, and undoes the field assignments on unbind. After the base binder runs, each view
 * is fetched by id as required, cast to the declared field type and assigned. The back, tv_ok,
 * send-message, video-chat and mTv_swipe views each also get a debouncing listener that forwards
 * the clicked view. unbind lets the base class clear first, then nulls all thirteen fields set
 * here so the activity stops holding its views.
 */
package com.bririvia.bone.myself;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;
import com.bririvia.bone.utils.widget.rounded.RoundedImageView;

public class DoctorCardActivity$$ViewBinder<T extends com.bririvia.bone.myself.DoctorCardActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // The description names both the field and the method, so the error for a missing view
        // says which bindings need it.
        View view = (View)finder.findRequiredView(source, R.id.tv_title_back, "field \'tvTitleBack\' and method \'onInitClick\'");
        // castView checks the found view against TextView; a different widget type under this id
        // fails here with the same description.
        target.tvTitleBack = (TextView)finder.castView(view, R.id.tv_title_back, "field \'tvTitleBack\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInitClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.title_text, "field \'titleText\'");
        target.titleText = (TextView)finder.castView(view, R.id.title_text, "field \'titleText\'");
        view = (View)finder.findRequiredView(source, R.id.tv_ok, "field \'tvOk\' and method \'onInitClick\'");
        target.tvOk = (TextView)finder.castView(view, R.id.tv_ok, "field \'tvOk\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInitClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.mIV_head, "field \'mIVHead\'");
        target.mIVHead = (RoundedImageView)finder.castView(view, R.id.mIV_head, "field \'mIVHead\'");
        view = (View)finder.findRequiredView(source, R.id.mTV_name, "field \'mTVName\'");
        target.mTVName = (TextView)finder.castView(view, R.id.mTV_name, "field \'mTVName\'");
        view = (View)finder.findRequiredView(source, R.id.mTV_zhiwei, "field \'mTVZhiwei\'");
        target.mTVZhiwei = (TextView)finder.castView(view, R.id.mTV_zhiwei, "field \'mTVZhiwei\'");
        view = (View)finder.findRequiredView(source, R.id.mTV_hospital, "field \'mTVHospital\'");
        target.mTVHospital = (TextView)finder.castView(view, R.id.mTV_hospital, "field \'mTVHospital\'");
        // mViewline is declared as a plain View, so it is assigned without a cast.
        view = (View)finder.findRequiredView(source, R.id.mViewline, "field \'mViewline\'");
        target.mViewline = view;
        view = (View)finder.findRequiredView(source, R.id.mTV_keshi, "field \'mTVKeshi\'");
        target.mTVKeshi = (TextView)finder.castView(view, R.id.mTV_keshi, "field \'mTVKeshi\'");
        view = (View)finder.findRequiredView(source, R.id.mTV_phone, "field \'mTVPhone\'");
        target.mTVPhone = (TextView)finder.castView(view, R.id.mTV_phone, "field \'mTVPhone\'");
        // Both chat controls are cast to Button to match their fields; any other widget type under
        // these ids fails the cast.
        view = (View)finder.findRequiredView(source, R.id.mBtn_send_msg, "field \'mBtnSendMsg\' and method \'onInitClick\'");
        target.mBtnSendMsg = (Button)finder.castView(view, R.id.mBtn_send_msg, "field \'mBtnSendMsg\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInitClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.mBtn_video_chat, "field \'mBtnVideoChat\' and method \'onInitClick\'");
        target.mBtnVideoChat = (Button)finder.castView(view, R.id.mBtn_video_chat, "field \'mBtnVideoChat\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInitClick(v);
            }
        });
        // mTv_swipe is both stored and clickable: the activity toggles its visibility after each
        // request and reloads when it is tapped.
        view = (View)finder.findRequiredView(source, R.id.mTv_swipe, "field \'mTvSwipe\' and method \'onInitClick\'");
        target.mTvSwipe = (TextView)finder.castView(view, R.id.mTv_swipe, "field \'mTvSwipe\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInitClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only field references are cleared; the click listeners set in bind stay attached to the
        // views.
        super.unbind(target);
        target.tvTitleBack = null;
        target.titleText = null;
        target.tvOk = null;
        target.mIVHead = null;
        target.mTVName = null;
        target.mTVZhiwei = null;
        target.mTVHospital = null;
        target.mViewline = null;
        target.mTVKeshi = null;
        target.mTVPhone = null;
        target.mBtnSendMsg = null;
        target.mBtnVideoChat = null;
        target.mTvSwipe = null;
    }
}
