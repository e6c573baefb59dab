/*
 * Wires MyCollectActivity_copy's tab strip, pager, title bar and container views into its fields
 * and releases them on unbind. bind fills the base-class fields first. Then, for each id, it finds
 * the view in source, casts it to the field's type and assigns it. unbind calls the base first and
 * then nulls all eleven fields set here, so the activity no longer references the views. The
 * layout passed as source must contain every id used here, or binding fails.
 */
package com.bririvia.bone.myself;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class MyCollectActivity_copy$$ViewBinder<T extends com.bririvia.bone.myself.MyCollectActivity_copy> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The field name and id differ here (myTabLayout is bound to mTabLayout). The description
    // string uses the field name, so a binding error points at the Java field.
    view = finder.findRequiredView(source, R.id.mTabLayout, "field 'myTabLayout'");
    target.myTabLayout = finder.castView(view, R.id.mTabLayout, "field 'myTabLayout'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // statusBar is declared as a plain View, so the found view is assigned directly with no cast
    // check.
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack'");
    target.tvTitleBack = finder.castView(view, R.id.tv_title_back, "field 'tvTitleBack'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.ib_right, "field 'ibRight'");
    target.ibRight = finder.castView(view, R.id.ib_right, "field 'ibRight'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.right_text_text, "field 'mRightTextText'");
    target.mRightTextText = finder.castView(view, R.id.right_text_text, "field 'mRightTextText'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.activity_my_meeting, "field 'activityMyMeeting'");
    // activity_my_meeting is also the layout name the activity returns, so that layout must hold a
    // LinearLayout with this id, or castView fails.
    target.activityMyMeeting = finder.castView(view, R.id.activity_my_meeting, "field 'activityMyMeeting'");
  }

  @Override public void unbind(T target) {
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
