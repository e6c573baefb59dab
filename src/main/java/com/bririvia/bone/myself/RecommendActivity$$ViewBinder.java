/*
 * ButterKnife view binder for RecommendActivity: after the base binder runs, bind finds nine
 * required views by id and stores each one in the activity field of the same name. unbind calls
 * the base unbind and then nulls those nine fields. A layout without any one of these ids makes
 * bind throw.
 */
package com.bririvia.bone.myself;

import android.view.View;

import butterknife.ButterKnife;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class RecommendActivity$$ViewBinder<T extends RecommendActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // statusBar is declared as a plain View, so a direct cast is enough; castView is used where a
    // narrower type is expected, so a type mismatch is reported with the id and field name.
    target.statusBar = (View) view;
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack'");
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
    // The root LinearLayout is looked up as a required view like the others.
    view = finder.findRequiredView(source, R.id.activity_recommend, "field 'activityRecommend'");
    target.activityRecommend = finder.castView(view, R.id.activity_recommend, "field 'activityRecommend'");
  }

  /**
   * Nulling drops the view references, so any use of these fields after unbind meets null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.statusBar = null;
    target.tvTitleBack = null;
    target.titleText = null;
    target.ibRight = null;
    target.rightText = null;
    target.rightTextText = null;
    target.ivAdd = null;
    target.rlTitleBar = null;
    target.activityRecommend = null;
  }
}
