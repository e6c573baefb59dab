/*
 * Looks up the six views of DoctorFriendsActivity by resource id, casts them and stores them in
 * the activity's fields. It also wires three of those views to the activity's onInitClick. unbind
 * later sets the same six fields back to null. Both methods call the superclass first, so the base
 * activity's own bindings are handled as well.
 */
package com.bririvia.bone.myself;

import android.view.View;

import butterknife.ButterKnife;

import com.bririvia.bone.R;

// Generated code from Butter Knife. Do not modify!
public class DoctorFriendsActivity$$ViewBinder<T extends com.bririvia.bone.myself.DoctorFriendsActivity> extends com.bririvia.bone.base.BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the inflated layout, so every id listed
   * here must exist in the activity's layout; the description string names the field and method in
   * that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack' and method 'onInitClick'");
    target.tvTitleBack = finder.castView(view, R.id.tv_title_back, "field 'tvTitleBack'");
    // The debouncing listener drops a click that follows another too closely, then forwards the
    // view to onInitClick, which picks its action from the view id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.mLL_new_friends, "field 'mLLNewFriends' and method 'onInitClick'");
    target.mLLNewFriends = finder.castView(view, R.id.mLL_new_friends, "field 'mLLNewFriends'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRC_list, "field 'mRCList'");
    target.mRCList = finder.castView(view, R.id.mRC_list, "field 'mRCList'");
    view = finder.findRequiredView(source, R.id.mSwipe, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.mSwipe, "field 'mSwipe'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onInitClick'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onInitClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields lets the activity's null checks, such as the one on mSwipe in its network
    // callbacks, see that the views are gone.
    target.tvTitleBack = null;
    target.titleText = null;
    target.mLLNewFriends = null;
    target.mRCList = null;
    target.mSwipe = null;
    target.tvOk = null;
  }
}
