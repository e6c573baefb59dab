/*
 * Binds HotMeetingDetailH5Activity's views into its fields through ButterKnife's Finder, and sends
 * clicks on five of those views to the activity's onInitClick. bind lets the base binder fill
 * inherited fields first. It then looks up each id in source, casts the view to the field's type
 * and assigns it. unbind runs the base unbind and then nulls the same thirteen fields that bind
 * set.
 */
package com.bririvia.bone.meeting;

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

public class HotMeetingDetailH5Activity$$ViewBinder<T extends HotMeetingDetailH5Activity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared in BaseActivity are set before this class's
    // own lookups.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error quoting this description when the id is absent from
    // source, so a layout missing any of these views stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // statusBar is declared as a plain View, so no castView step is needed.
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack'");
    // castView converts the view to the field's declared type and reports the same description if
    // the view is of another class.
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
    view = finder.findRequiredView(source, R.id.btn_go_sign, "field 'btnGoSign' and method 'onInitClick'");
    target.btnGoSign = finder.castView(view, R.id.btn_go_sign, "field 'btnGoSign'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onInitClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_attention, "field 'btnAttention' and method 'onInitClick'");
    target.btnAttention = finder.castView(view, R.id.btn_attention, "field 'btnAttention'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onInitClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_live, "field 'mBtnLive' and method 'onInitClick'");
    target.mBtnLive = finder.castView(view, R.id.btn_live, "field 'mBtnLive'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onInitClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onInitClick'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onInitClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    // iv_switching_mode gets only a listener and has no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_switching_mode, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onInitClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only field references are cleared here; the click listeners stay attached to their views.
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
    target.tvOk = null;
    target.mWebView = null;
  }
}
