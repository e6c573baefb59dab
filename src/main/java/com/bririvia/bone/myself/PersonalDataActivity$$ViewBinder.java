/*
 * Binds the personal-data screen's views into the activity's fields and routes their clicks. bind
 * lets the parent binder run first. Then, for each layout id, it looks the view up in source,
 * casts it to the field's declared type and stores it on target. Eleven of these views also get a
 * debounced click listener that hands the clicked view to target.onInitClick, which tells them
 * apart by id. unbind undoes only the field half: after the parent has run, it sets each field
 * assigned in bind back to null.
 */
package com.bririvia.bone.myself;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;
import com.bririvia.bone.utils.widget.rounded.RoundedImageView;

/**
 * T is bounded by PersonalDataActivity, so the field writes and the onInitClick calls below
 * compile against that class's package-visible members.
 */
public class PersonalDataActivity$$ViewBinder<T extends com.bririvia.bone.myself.PersonalDataActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds first, so whatever it sets on target is already in place before this class
    // assigns its own views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails rather than returning null when the id is missing from source. The
    // quoted text names the field or method that needed the view, so a layout without one of these
    // ids stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTvTitle'");
    // castView checks the found view against the field's type and reuses the same description in
    // its error, for example if title_text were not a TextView.
    target.mTvTitle = finder.castView(view, R.id.title_text, "field 'mTvTitle'");
    // A view whose description names both a field and onInitClick is stored and then wired for
    // clicks. The view variable is reused, so its listener has to be set before the next lookup
    // reassigns it.
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'mTvBack' and method 'onInitClick'");
    target.mTvBack = finder.castView(view, R.id.tv_title_back, "field 'mTvBack'");
    // The debouncing listener passes a click on only while debounced clicks are enabled. Two taps
    // that land before the main thread re-enables clicks, such as a fast double tap on back or
    // commit, reach onInitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mIV_head, "field 'mIVHead'");
    target.mIVHead = finder.castView(view, R.id.mIV_head, "field 'mIVHead'");
    view = finder.findRequiredView(source, R.id.mLL_head, "field 'mLLHead' and method 'onInitClick'");
    target.mLLHead = finder.castView(view, R.id.mLL_head, "field 'mLLHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mET_name, "field 'mETName'");
    target.mETName = finder.castView(view, R.id.mET_name, "field 'mETName'");
    view = finder.findRequiredView(source, R.id.mET_bianhao, "field 'mETbianhao'");
    target.mETbianhao = finder.castView(view, R.id.mET_bianhao, "field 'mETbianhao'");
    view = finder.findRequiredView(source, R.id.mLL_birthday, "field 'mLLBirthday' and method 'onInitClick'");
    target.mLLBirthday = finder.castView(view, R.id.mLL_birthday, "field 'mLLBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mET_phone, "field 'mETPhone'");
    target.mETPhone = finder.castView(view, R.id.mET_phone, "field 'mETPhone'");
    view = finder.findRequiredView(source, R.id.mET_email, "field 'mETEmail'");
    target.mETEmail = finder.castView(view, R.id.mET_email, "field 'mETEmail'");
    view = finder.findRequiredView(source, R.id.mLL_hospital, "field 'mLLHospital' and method 'onInitClick'");
    target.mLLHospital = finder.castView(view, R.id.mLL_hospital, "field 'mLLHospital'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTV_keshi, "field 'mTVKeshi'");
    target.mTVKeshi = finder.castView(view, R.id.mTV_keshi, "field 'mTVKeshi'");
    view = finder.findRequiredView(source, R.id.mLL_keshi, "field 'mLLKeshi' and method 'onInitClick'");
    target.mLLKeshi = finder.castView(view, R.id.mLL_keshi, "field 'mLLKeshi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTV_zhicheng, "field 'mTVZhicheng'");
    target.mTVZhicheng = finder.castView(view, R.id.mTV_zhicheng, "field 'mTVZhicheng'");
    view = finder.findRequiredView(source, R.id.mLL_zhicheng, "field 'mLLZhicheng' and method 'onInitClick'");
    target.mLLZhicheng = finder.castView(view, R.id.mLL_zhicheng, "field 'mLLZhicheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mtv_birthday, "field 'mtvBirthday'");
    target.mtvBirthday = finder.castView(view, R.id.mtv_birthday, "field 'mtvBirthday'");
    view = finder.findRequiredView(source, R.id.mLL_bianhao, "field 'mLLBianhao'");
    target.mLLBianhao = finder.castView(view, R.id.mLL_bianhao, "field 'mLLBianhao'");
    view = finder.findRequiredView(source, R.id.mLL_special, "field 'mLLSpecial' and method 'onInitClick'");
    target.mLLSpecial = finder.castView(view, R.id.mLL_special, "field 'mLLSpecial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mLL_jianjie, "field 'mLLJianjie' and method 'onInitClick'");
    target.mLLJianjie = finder.castView(view, R.id.mLL_jianjie, "field 'mLLJianjie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mBTN_commit, "field 'mBTNCommit' and method 'onInitClick'");
    target.mBTNCommit = finder.castView(view, R.id.mBTN_commit, "field 'mBTNCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mLL_parent, "field 'mLLParent'");
    target.mLLParent = finder.castView(view, R.id.mLL_parent, "field 'mLLParent'");
    // The skill grid and the spinner are only stored here; the activity sets up their touch and
    // selection handling itself.
    view = finder.findRequiredView(source, R.id.mRC_skill, "field 'mRCSkill'");
    target.mRCSkill = finder.castView(view, R.id.mRC_skill, "field 'mRCSkill'");
    view = finder.findRequiredView(source, R.id.iv_skill, "field 'ivSkill'");
    target.ivSkill = finder.castView(view, R.id.iv_skill, "field 'ivSkill'");
    view = finder.findRequiredView(source, R.id.tv_jianjie, "field 'tvJianjie'");
    target.tvJianjie = finder.castView(view, R.id.tv_jianjie, "field 'tvJianjie'");
    view = finder.findRequiredView(source, R.id.iv_jianjie, "field 'ivJianjie'");
    target.ivJianjie = finder.castView(view, R.id.iv_jianjie, "field 'ivJianjie'");
    view = finder.findRequiredView(source, R.id.mTV_hospital, "field 'mTVHospital'");
    target.mTVHospital = finder.castView(view, R.id.mTV_hospital, "field 'mTVHospital'");
    view = finder.findRequiredView(source, R.id.mSPinner, "field 'mSPinner'");
    target.mSPinner = finder.castView(view, R.id.mSPinner, "field 'mSPinner'");
    view = finder.findRequiredView(source, R.id.mET_zhensuo, "field 'mETZhensuo'");
    target.mETZhensuo = finder.castView(view, R.id.mET_zhensuo, "field 'mETZhensuo'");
    view = finder.findRequiredView(source, R.id.mRG_gender, "field 'mRGGender'");
    target.mRGGender = finder.castView(view, R.id.mRG_gender, "field 'mRGGender'");
    // The two gender buttons get click listeners but no fields; the activity reads the choice
    // through mRGGender instead.
    view = finder.findRequiredView(source, R.id.mRB_boy, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRB_girl, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  /**
   * unbind clears references only; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's references to these views, so any code that runs
    // after unbind must not touch them.
    target.mTvTitle = null;
    target.mTvBack = null;
    target.mIVHead = null;
    target.mLLHead = null;
    target.mETName = null;
    target.mETbianhao = null;
    target.mLLBirthday = null;
    target.mETPhone = null;
    target.mETEmail = null;
    target.mLLHospital = null;
    target.mTVKeshi = null;
    target.mLLKeshi = null;
    target.mTVZhicheng = null;
    target.mLLZhicheng = null;
    target.mtvBirthday = null;
    target.mLLBianhao = null;
    target.mLLSpecial = null;
    target.mLLJianjie = null;
    target.mBTNCommit = null;
    target.mLLParent = null;
    target.mRCSkill = null;
    target.ivSkill = null;
    target.tvJianjie = null;
    target.ivJianjie = null;
    target.mTVHospital = null;
    target.mSPinner = null;
    target.mETZhensuo = null;
    target.mRGGender = null;
  }
}
