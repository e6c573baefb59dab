/*
 * Connects AnnounceMettingActivity's fields to views in its layout. bind first runs the base
 * activity's binding, then looks up each view by resource id, casts it to the field's type and
 * stores it. It also attaches click listeners that forward to onInitClick for the start-time field
 * and the next button. unbind calls the base unbind and then clears every field set here, so the
 * fields are usable only between bind and unbind.
 */
package com.bririvia.bone.meeting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;

public class AnnounceMettingActivity$$ViewBinder<T extends com.bririvia.bone.meeting.AnnounceMettingActivity> extends com.bririvia.bone.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is not in the layout; statusBar
    // is a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack'");
    // castView casts to the field's declared type, here a TextView, and reports the description if
    // the view is of another type.
    target.tvTitleBack = finder.castView(view, R.id.tv_title_back, "field 'tvTitleBack'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.ib_right, "field 'ibRight'");
    target.ibRight = finder.castView(view, R.id.ib_right, "field 'ibRight'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.right_text_text, "field 'rightTextText'");
    target.rightTextText = finder.castView(view, R.id.right_text_text, "field 'rightTextText'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
    view = finder.findRequiredView(source, R.id.et_tittle, "field 'ettittle'");
    target.ettittle = finder.castView(view, R.id.et_tittle, "field 'ettittle'");
    view = finder.findRequiredView(source, R.id.et_metting_creater, "field 'etMettingCreater'");
    target.etMettingCreater = finder.castView(view, R.id.et_metting_creater, "field 'etMettingCreater'");
    // The description names both the field and the click method, so a missing-view error points at
    // both bindings.
    view = finder.findRequiredView(source, R.id.et_meeting_star_time, "field 'etMeetingStarTime' and method 'onInitClick'");
    target.etMeetingStarTime = finder.castView(view, R.id.et_meeting_star_time, "field 'etMeetingStarTime'");
    // The listener suppresses rapid repeat clicks and passes the clicked view, whose id
    // onInitClick uses to open the time picker.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRvImg'");
    target.mRvImg = finder.castView(view, R.id.recyclerview, "field 'mRvImg'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onInitClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    // Same forwarding for the next button, which onInitClick routes to the image upload step.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_meeting_location, "field 'etMeetingLocation'");
    target.etMeetingLocation = finder.castView(view, R.id.et_meeting_location, "field 'etMeetingLocation'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.et_meeting_desc, "field 'etMeetingDesc'");
    target.etMeetingDesc = finder.castView(view, R.id.et_meeting_desc, "field 'etMeetingDesc'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling each field drops the references to the views, so a finished activity no longer holds
    // them.
    target.statusBar = null;
    target.tvTitleBack = null;
    target.titleText = null;
    target.ibRight = null;
    target.rightText = null;
    target.rightTextText = null;
    target.ivAdd = null;
    target.rlTitleBar = null;
    target.ettittle = null;
    target.etMettingCreater = null;
    target.etMeetingStarTime = null;
    target.mRvImg = null;
    target.btnNext = null;
    target.etMeetingLocation = null;
    target.tvOk = null;
    target.etMeetingDesc = null;
  }
}
