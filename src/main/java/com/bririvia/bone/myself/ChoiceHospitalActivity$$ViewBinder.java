/*
 * Connects each @Bind field of ChoiceHospitalActivity to its view. bind runs the parent binder
 * first, then looks up every required view by id in source and casts it to the field's type.
 * unbind calls the parent unbind and then nulls the same ten fields. The description strings name
 * the field when findRequiredView cannot find an id or castView gets the wrong type.
 */
package com.bririvia.bone.myself;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class ChoiceHospitalActivity$$ViewBinder<T extends ChoiceHospitalActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the parent binder first, so inherited bindings are complete before the subclass fields
    // are set.
    super.bind(finder, target, source);

    View view;
    // view is reused for each lookup, and castView checks the found view against the field type
    // using the same id and description.
    view = finder.findRequiredView(source, R.id.mET_search, "field 'mETSearch'");
    target.mETSearch = (EditText) finder.castView(view, R.id.mET_search, "field 'mETSearch'");
    view = finder.findRequiredView(source, R.id.mTV_search, "field 'mTV_search'");
    target.mTV_search = (TextView) finder.castView(view, R.id.mTV_search, "field 'mTV_search'");
    view = finder.findRequiredView(source, R.id.mRC_list, "field 'mRCList'");
    target.mRCList = (ListView) finder.castView(view, R.id.mRC_list, "field 'mRCList'");
    view = finder.findRequiredView(source, R.id.mRB_Sheng, "field 'mRBSheng'");
    target.mRBSheng = (RadioButton) finder.castView(view, R.id.mRB_Sheng, "field 'mRBSheng'");
    view = finder.findRequiredView(source, R.id.mRB_shi, "field 'mRBShi'");
    target.mRBShi = (RadioButton) finder.castView(view, R.id.mRB_shi, "field 'mRBShi'");
    view = finder.findRequiredView(source, R.id.mRB_xian, "field 'mRBXian'");
    target.mRBXian = (RadioButton) finder.castView(view, R.id.mRB_xian, "field 'mRBXian'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = (TextView) finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.mSwipe, "field 'mSwipe'");
    target.mSwipe = (SmartRefreshLayout) finder.castView(view, R.id.mSwipe, "field 'mSwipe'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    target.mIvAdd = (ImageView) finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
    view = finder.findRequiredView(source, R.id.tv_noData, "field 'tv_noData'");
    target.tv_noData = (TextView) finder.castView(view, R.id.tv_noData, "field 'tv_noData'");
  }

  @Override public void unbind(T target) {
    // Parent bindings are cleared before this class's own fields.
    super.unbind(target);

    // Every field set in bind is cleared here, so the activity keeps no references to its views
    // once unbound.
    target.mETSearch = null;
    target.mTV_search = null;
    target.mRCList = null;
    target.mRBSheng = null;
    target.mRBShi = null;
    target.mRBXian = null;
    target.tvOk = null;
    target.mSwipe = null;
    target.mIvAdd = null;
    target.tv_noData = null;
  }
}
