/*
 * Binds the comparison screen's views into a PatientComparsionActivity after the base binder has
 * bound its own views, and clears them again on unbind. bind looks up each required view by its
 * resource id, casts it to the field's declared type and stores it on the target. Only the title
 * back view also gets a click listener, which forwards to onInitClick. unbind runs the base unbind
 * and then nulls every field set here, so the activity keeps no views once unbound.
 */
package com.bririvia.bone.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

/**
 * The type bound keeps T a PatientComparsionActivity, so each field written below exists on the
 * target and has the type that castView returns.
 */
public class PatientComparsionActivity$$ViewBinder<T extends PatientComparsionActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the fields the base activity declares are bound before this screen's own
    // fields.
    super.bind(finder, target, source);

    View view;
    // The string argument only names the field in the exception that findRequiredView throws when
    // the layout has no view with this id, so a renamed or missing id fails at bind time rather
    // than later as a null field.
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
    // This view is looked up once but used twice, as the mTvBack field and as the click source,
    // which is why its description names both the field and the method.
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack' and method 'onInitClick'");
    target.mTvBack = finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
    // The debouncing listener drops extra clicks that arrive before it re-enables itself on the
    // main thread, so a double tap on back calls onInitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The tapped view is passed through, and onInitClick picks its action from that view's id.
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_name_sex_age, "field 'mTvNameSexAge'");
    target.mTvNameSexAge = finder.castView(view, R.id.tv_name_sex_age, "field 'mTvNameSexAge'");
    view = finder.findRequiredView(source, R.id.tv_hospital_number, "field 'mTvHospitalNumber'");
    target.mTvHospitalNumber = finder.castView(view, R.id.tv_hospital_number, "field 'mTvHospitalNumber'");
    view = finder.findRequiredView(source, R.id.tv_one_hy_time, "field 'mTvOneHyTime'");
    target.mTvOneHyTime = finder.castView(view, R.id.tv_one_hy_time, "field 'mTvOneHyTime'");
    view = finder.findRequiredView(source, R.id.tv_one_x_time, "field 'mTvOneXTime'");
    target.mTvOneXTime = finder.castView(view, R.id.tv_one_x_time, "field 'mTvOneXTime'");
    view = finder.findRequiredView(source, R.id.tv_one_tw_time, "field 'mTvOneTwTime'");
    target.mTvOneTwTime = finder.castView(view, R.id.tv_one_tw_time, "field 'mTvOneTwTime'");
    view = finder.findRequiredView(source, R.id.tv_one_video_time, "field 'mTvOneVideoTime'");
    target.mTvOneVideoTime = finder.castView(view, R.id.tv_one_video_time, "field 'mTvOneVideoTime'");
    view = finder.findRequiredView(source, R.id.rv_one_hy, "field 'mRvOneHy'");
    target.mRvOneHy = finder.castView(view, R.id.rv_one_hy, "field 'mRvOneHy'");
    view = finder.findRequiredView(source, R.id.rv_one_x, "field 'mRvOneX'");
    target.mRvOneX = finder.castView(view, R.id.rv_one_x, "field 'mRvOneX'");
    view = finder.findRequiredView(source, R.id.rv_one_tw, "field 'mRvOneTw'");
    target.mRvOneTw = finder.castView(view, R.id.rv_one_tw, "field 'mRvOneTw'");
    view = finder.findRequiredView(source, R.id.rv_one_video, "field 'mRvOneVideo'");
    target.mRvOneVideo = finder.castView(view, R.id.rv_one_video, "field 'mRvOneVideo'");
    view = finder.findRequiredView(source, R.id.tv_two_hy_time, "field 'mTvTwoHyTime'");
    target.mTvTwoHyTime = finder.castView(view, R.id.tv_two_hy_time, "field 'mTvTwoHyTime'");
    view = finder.findRequiredView(source, R.id.tv_two_x_time, "field 'mTvTwoXTime'");
    target.mTvTwoXTime = finder.castView(view, R.id.tv_two_x_time, "field 'mTvTwoXTime'");
    view = finder.findRequiredView(source, R.id.tv_two_tw_time, "field 'mTvTwoTwTime'");
    target.mTvTwoTwTime = finder.castView(view, R.id.tv_two_tw_time, "field 'mTvTwoTwTime'");
    view = finder.findRequiredView(source, R.id.tv_two_video_time, "field 'mTvTwoVideoTime'");
    target.mTvTwoVideoTime = finder.castView(view, R.id.tv_two_video_time, "field 'mTvTwoVideoTime'");
    view = finder.findRequiredView(source, R.id.rv_two_hy, "field 'mRvTwoHy'");
    target.mRvTwoHy = finder.castView(view, R.id.rv_two_hy, "field 'mRvTwoHy'");
    view = finder.findRequiredView(source, R.id.rv_two_x, "field 'mRvTwoX'");
    target.mRvTwoX = finder.castView(view, R.id.rv_two_x, "field 'mRvTwoX'");
    view = finder.findRequiredView(source, R.id.rv_two_tw, "field 'mRvTwoTw'");
    target.mRvTwoTw = finder.castView(view, R.id.rv_two_tw, "field 'mRvTwoTw'");
    view = finder.findRequiredView(source, R.id.rv_two_video, "field 'mRvTwoVideo'");
    target.mRvTwoVideo = finder.castView(view, R.id.rv_two_video, "field 'mRvTwoVideo'");
  }

  @Override public void unbind(T target) {
    // Clears the base binder's fields before this screen's fields are nulled.
    super.unbind(target);

    // Every field that bind set is nulled here. A field added to bind must also be added to this
    // list.
    target.mIvAdd = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvNameSexAge = null;
    target.mTvHospitalNumber = null;
    target.mTvOneHyTime = null;
    target.mTvOneXTime = null;
    target.mTvOneTwTime = null;
    target.mTvOneVideoTime = null;
    target.mRvOneHy = null;
    target.mRvOneX = null;
    target.mRvOneTw = null;
    target.mRvOneVideo = null;
    target.mTvTwoHyTime = null;
    target.mTvTwoXTime = null;
    target.mTvTwoTwTime = null;
    target.mTvTwoVideoTime = null;
    target.mRvTwoHy = null;
    target.mRvTwoX = null;
    target.mRvTwoTw = null;
    target.mRvTwoVideo = null;
  }
}
