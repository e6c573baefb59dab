/*
 * Connects HomeFragment's annotated view fields and click handlers to the inflated layout. bind
 * first lets the BaseFragment binder do its own binding. It then looks up each id in source
 * through the Finder and casts the view into the matching field. Where the fragment declares a
 * click method for that id, it attaches a debouncing listener that forwards the click. unbind
 * calls the parent's unbind and then nulls the same fields, so bind must run only after the layout
 * is inflated, because every lookup is required.
 */
package com.bririvia.bone.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseFragment$$ViewBinder;
import com.youth.banner.Banner;

public class HomeFragment$$ViewBinder<T extends HomeFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling the parent binder first means any fields the base class binds are set before this
    // class looks up its own views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted member when the id is absent from
    // source, so a layout without this id stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    // castView converts the found view to the field's declared type, Banner here; the id and
    // description are only used for the error message when the view does not fit that type.
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'mTvDocotorName'");
    target.mTvDocotorName = finder.castView(view, R.id.tv_doctor_name, "field 'mTvDocotorName'");
    view = finder.findRequiredView(source, R.id.tv_operation_num, "field 'mTvOperation' and method 'onInitClick'");
    target.mTvOperation = finder.castView(view, R.id.tv_operation_num, "field 'mTvOperation'");
    // The debouncing listener suppresses a second click arriving in quick succession, so rapid
    // taps do not open the target screen twice; it hands the clicked view on so onInitClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service_num, "field 'mTvServiceNum' and method 'onInitClick'");
    target.mTvServiceNum = finder.castView(view, R.id.tv_service_num, "field 'mTvServiceNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.mET_search, "field 'mET_search' and method 'onInitClick'");
    target.mET_search = finder.castView(view, R.id.mET_search, "field 'mET_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_follow_num, "field 'mTvFollowNum' and method 'onInitClick'");
    target.mTvFollowNum = finder.castView(view, R.id.tv_follow_num, "field 'mTvFollowNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_meeting, "field 'mLlMyMeeting', method 'onInitClick', and method 'onClick'");
    target.mLlMyMeeting = finder.castView(view, R.id.ll_my_meeting, "field 'mLlMyMeeting'");
    // This view carries two click methods, and on every click onInitClick runs before onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
        target.onClick();
      }
    });
    // As with ll_my_meeting, onInitClick runs first and onViewClicked second on each click.
    view = finder.findRequiredView(source, R.id.ll_more, "field 'mLlMore', method 'onInitClick', and method 'onViewClicked'");
    target.mLlMore = finder.castView(view, R.id.ll_more, "field 'mLlMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.doctor_listview, "field 'mDoctorListview'");
    target.mDoctorListview = finder.castView(view, R.id.doctor_listview, "field 'mDoctorListview'");
    // Views bound only for a click handler get no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_we_patient, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mLL_my_follow, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mIv_message, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTv_message, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_special_skill_training, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled here; the listeners attached in bind are not removed.
    super.unbind(target);

    target.mBanner = null;
    target.mTvDocotorName = null;
    target.mTvOperation = null;
    target.mTvServiceNum = null;
    target.ll_search = null;
    target.mET_search = null;
    target.mTvFollowNum = null;
    target.mLlMyMeeting = null;
    target.mLlMore = null;
    target.mDoctorListview = null;
  }
}
