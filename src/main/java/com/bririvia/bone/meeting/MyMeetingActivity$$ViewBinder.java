/*
 * Finds each view MyMeetingActivity declares for its title bar, tab strip, pager and root layout,
 * casts it to the field's type and stores it on the activity. unbind nulls the same eleven fields.
 * findRequiredView throws if an id is missing from the layout, so the layout and these fields must
 * change together.
 */
package com.bririvia.bone.meeting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class MyMeetingActivity$$ViewBinder<T extends MyMeetingActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mTabLayout, "field 'myTabLayout'");
    target.myTabLayout = finder.castView(view, R.id.mTabLayout, "field 'myTabLayout'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // statusBar is declared as a plain View, so the found view is stored without a cast.
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack'");
    target.tvTitleBack = finder.castView(view, R.id.tv_title_back, "field 'tvTitleBack'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.ib_right, "field 'ibRight'");
    target.ibRight = finder.castView(view, R.id.ib_right, "field 'ibRight'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    // Of these views, only the publish text gets a click listener. It is debounced and forwards to
    // onInitClick, where the case for right_text_text opens the publish screen.
    view = finder.findRequiredView(source, R.id.right_text_text, "field 'mRightTextText' and method 'onInitClick'");
    target.mRightTextText = finder.castView(view, R.id.right_text_text, "field 'mRightTextText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onInitClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.activity_my_meeting, "field 'activityMyMeeting'");
    target.activityMyMeeting = finder.castView(view, R.id.activity_my_meeting, "field 'activityMyMeeting'");
  }

  @Override
  public void unbind(T target) {
    // The superclass releases its own bindings first. The eleven fields here are then nulled, so
    // they must not be touched after unbind.
    super.unbind(target);

    target.myTabLayout = null;
    target.statusBar = null;
    target.tvTitleBack = null;
    target.titleText = null;
    target.ibRight = null;
    target.rightText = null;
    target.mRightTextText = null;
    target.mIvAdd = null;
    target.rlTitleBar = null;
    target.mViewPager = null;
    target.activityMyMeeting = null;
  }
}
