/*
 * Wires HotMeetingDetailActivity's fields and click handling to views in its inflated layout,
 * after the base binder has handled the inherited ones. bind looks up each view by id, casts it to
 * the field's declared type and stores it on the target. Six views also get a debounced listener
 * that forwards to the single target.onInitClick, which then dispatches on the view id. unbind
 * runs the base unbind first and then clears each field this class assigned, so that the activity
 * stops holding references to views.
 */
package com.bririvia.bone.meeting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;
import com.tencent.smtt.sdk.WebView;

@SuppressWarnings("unchecked")
public class HotMeetingDetailActivity$$ViewBinder<T extends HotMeetingDetailActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Called with the activity as target; source is what finder searches for the ids. Every lookup
   * here is required, so the layout must contain all of these ids.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its own fields first, so the base activity's views are ready before
    // this class's fields are filled in.
    super.bind(finder, target, source);
    View view;
    // The quoted description is the text the finder uses in its error when the id is missing from
    // the layout. castView uses the same text when the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.statusBar = view;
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
    // The description names both the field and the click method, because this view fills a field
    // and also triggers onInitClick.
    view = finder.findRequiredView(source, R.id.btn_go_sign, "field 'btnGoSign' and method 'onInitClick'");
    target.btnGoSign = finder.castView(view, R.id.btn_go_sign, "field 'btnGoSign'");
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // dispatched. A quick double tap therefore reaches onInitClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_attention, "field 'btnAttention' and method 'onInitClick'");
    target.btnAttention = finder.castView(view, R.id.btn_attention, "field 'btnAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_live, "field 'mBtnLive' and method 'onInitClick'");
    target.mBtnLive = finder.castView(view, R.id.btn_live, "field 'mBtnLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_meeting_name, "field 'tvMeetingName'");
    target.tvMeetingName = finder.castView(view, R.id.tv_meeting_name, "field 'tvMeetingName'");
    view = finder.findRequiredView(source, R.id.tv_creat_user, "field 'tvCreatUser'");
    target.tvCreatUser = finder.castView(view, R.id.tv_creat_user, "field 'tvCreatUser'");
    view = finder.findRequiredView(source, R.id.tv_begin_time, "field 'tvBeginTime'");
    target.tvBeginTime = finder.castView(view, R.id.tv_begin_time, "field 'tvBeginTime'");
    view = finder.findRequiredView(source, R.id.tv_meeting_location, "field 'tvMeetingLocation'");
    target.tvMeetingLocation = finder.castView(view, R.id.tv_meeting_location, "field 'tvMeetingLocation'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore' and method 'onInitClick'");
    target.tvLookMore = finder.castView(view, R.id.tv_look_more, "field 'tvLookMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onInitClick'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    // This view only gets a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_switching_mode, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  /**
   * Clears the same twenty fields that bind assigned. The click listeners stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    // Base fields are released before this class's own fields.
    super.unbind(target);
    target.statusBar = null;
    target.tvTitleBack = null;
    target.titleText = null;
    target.ibRight = null;
    target.rightText = null;
    target.rightTextText = null;
    target.ivAdd = null;
    target.rlTitleBar = null;
    target.btnGoSign = null;
    target.btnAttention = null;
    target.mBtnLive = null;
    target.tvMeetingName = null;
    target.tvCreatUser = null;
    target.tvBeginTime = null;
    target.tvMeetingLocation = null;
    target.tvCount = null;
    target.tvLookMore = null;
    target.mListView = null;
    target.tvOk = null;
    target.mWebView = null;
  }
}
