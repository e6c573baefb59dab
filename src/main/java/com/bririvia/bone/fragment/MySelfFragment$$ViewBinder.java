/*
 * Binds MySelfFragment's layout views to its fields and routes their clicks to one handler, after
 * the base binder has bound whatever BaseFragment declares. bind looks up every id in the source
 * view, casts it to the field's declared type and stores it on the target. Ids that also have a
 * click binding get a DebouncingOnClickListener that forwards the clicked view to
 * target.onInitClick, so a single switch on the view id handles every entry. unbind nulls the same
 * fields again, so any code running after the view is torn down must check them for null.
 */
package com.bririvia.bone.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseFragment$$ViewBinder;

/**
 * The generic bound lets one binder serve MySelfFragment and any subclass of it, while the
 * superclass binder handles the base fields.
 */
public class MySelfFragment$$ViewBinder<T extends com.bririvia.bone.fragment.MySelfFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base fields are bound first, so this class only handles the fields that MySelfFragment
    // itself declares.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with an exception that quotes this description if the id is missing
    // from the inflated layout, so every id here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.mIV_head, "field 'mIVHead'");
    // castView converts the found View to the field's declared type, here RoundedImageView; a
    // layout element of another type fails at this point rather than later.
    target.mIVHead = finder.castView(view, R.id.mIV_head, "field 'mIVHead'");
    view = finder.findRequiredView(source, R.id.mTV_name_weirenzheng, "field 'mTVNameweirenzheng'");
    target.mTVNameweirenzheng = finder.castView(view, R.id.mTV_name_weirenzheng, "field 'mTVNameweirenzheng'");
    view = finder.findRequiredView(source, R.id.mTV_zhiwei, "field 'mTVZhiwei'");
    target.mTVZhiwei = finder.castView(view, R.id.mTV_zhiwei, "field 'mTVZhiwei'");
    view = finder.findRequiredView(source, R.id.mTV_hospital, "field 'mTVHospital'");
    target.mTVHospital = finder.castView(view, R.id.mTV_hospital, "field 'mTVHospital'");
    view = finder.findRequiredView(source, R.id.mTV_keshi, "field 'mTVKeshi'");
    target.mTVKeshi = finder.castView(view, R.id.mTV_keshi, "field 'mTVKeshi'");
    // The description names both the field and the method because this one view is both stored and
    // wired for clicks.
    view = finder.findRequiredView(source, R.id.mLL_yirenzheng, "field 'mLLYirenzheng' and method 'onInitClick'");
    target.mLLYirenzheng = finder.castView(view, R.id.mLL_yirenzheng, "field 'mLLYirenzheng'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap does not run onInitClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Every listener passes the clicked view itself, and onInitClick tells the entries apart
          // by view.getId().
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mTV_name, "field 'mTVName'");
    target.mTVName = finder.castView(view, R.id.mTV_name, "field 'mTVName'");
    view = finder.findRequiredView(source, R.id.mLL_weirenzheng, "field 'mLLWeirenzheng' and method 'onInitClick'");
    target.mLLWeirenzheng = finder.castView(view, R.id.mLL_weirenzheng, "field 'mLLWeirenzheng'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mLL_personal_info, "field 'mLLPersonalInfo' and method 'onInitClick'");
    target.mLLPersonalInfo = finder.castView(view, R.id.mLL_personal_info, "field 'mLLPersonalInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mLL_tongdao, "field 'mLLTongdao' and method 'onInitClick'");
    target.mLLTongdao = finder.castView(view, R.id.mLL_tongdao, "field 'mLLTongdao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mLL_my_team, "field 'mLLMyTeam' and method 'onInitClick'");
    target.mLLMyTeam = finder.castView(view, R.id.mLL_my_team, "field 'mLLMyTeam'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mLL_setting, "field 'mLLSetting' and method 'onInitClick'");
    target.mLLSetting = finder.castView(view, R.id.mLL_setting, "field 'mLLSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mLL_tuijian, "field 'mLLTuijian' and method 'onInitClick'");
    target.mLLTuijian = finder.castView(view, R.id.mLL_tuijian, "field 'mLLTuijian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mLL_shoucang, "field 'mLLShoucang' and method 'onInitClick'");
    target.mLLShoucang = finder.castView(view, R.id.mLL_shoucang, "field 'mLLShoucang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mIV_letter, "field 'mIVLetter' and method 'onInitClick'");
    target.mIVLetter = finder.castView(view, R.id.mIV_letter, "field 'mIVLetter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mViewline, "field 'mViewline'");
    // No cast is needed here because mViewline is declared as a plain View.
    target.mViewline = view;
    view = finder.findRequiredView(source, R.id.mTv_swipe, "field 'mTvSwipe' and method 'onInitClick'");
    target.mTvSwipe = finder.castView(view, R.id.mTv_swipe, "field 'mTvSwipe'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    // mSwipe is bound before the fragment's initView sets its colour scheme and refresh listener
    // on it.
    view = finder.findRequiredView(source, R.id.mSwipe, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.mSwipe, "field 'mSwipe'");
    view = finder.findRequiredView(source, R.id.mLL_new_friend, "field 'mLLNewFriend' and method 'onInitClick'");
    target.mLLNewFriend = finder.castView(view, R.id.mLL_new_friend, "field 'mLLNewFriend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mLL_kefu, "field 'mLLKefu' and method 'onInitClick'");
    target.mLLKefu = finder.castView(view, R.id.mLL_kefu, "field 'mLLKefu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mLL_metting, "field 'mLLMetting' and method 'onInitClick'");
    target.mLLMetting = finder.castView(view, R.id.mLL_metting, "field 'mLLMetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
    // The layout id riv_ is stored in the field mRiv; the two names differ, so search for both
    // when changing either.
    view = finder.findRequiredView(source, R.id.riv_, "field 'mRiv'");
    target.mRiv = finder.castView(view, R.id.riv_, "field 'mRiv'");
    // mLL_order_center only has a click binding and no field, so unbind has nothing to clear for
    // it and its listener stays set.
    view = finder.findRequiredView(source, R.id.mLL_order_center, "method 'onInitClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onInitClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Base fields are cleared first; listeners set in bind are not removed here, only the field
    // references are.
    super.unbind(target);
    // After this point network callbacks can still arrive, which is why the fragment checks these
    // fields for null before using them.
    target.mIVHead = null;
    target.mTVNameweirenzheng = null;
    target.mTVZhiwei = null;
    target.mTVHospital = null;
    target.mTVKeshi = null;
    target.mLLYirenzheng = null;
    target.mTVName = null;
    target.mLLWeirenzheng = null;
    target.mLLPersonalInfo = null;
    target.mLLTongdao = null;
    target.mLLMyTeam = null;
    target.mLLSetting = null;
    target.mLLTuijian = null;
    target.mLLShoucang = null;
    target.mIVLetter = null;
    target.mViewline = null;
    target.mTvSwipe = null;
    target.mSwipe = null;
    target.mLLNewFriend = null;
    target.mLLKefu = null;
    target.mLLMetting = null;
    target.mRiv = null;
  }
}
