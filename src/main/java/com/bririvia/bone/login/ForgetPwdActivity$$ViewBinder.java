/*
 * Wires ForgetPwdActivity to its layout: five views go into fields, and clicks on the reset
 * button, the code text and the title back view all go to onInitClick, which tells them apart by
 * view id. Each listener is a DebouncingOnClickListener, so a quick repeat click is ignored rather
 * than handled twice. unbind clears the five fields after the base class clears its own.
 */
package com.bririvia.bone.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mET_userName, "field 'mETUserName'");
    target.mETUserName = finder.castView(view, R.id.mET_userName, "field 'mETUserName'");
    view = finder.findRequiredView(source, R.id.mET_pin, "field 'mETPin'");
    target.mETPin = finder.castView(view, R.id.mET_pin, "field 'mETPin'");
    view = finder.findRequiredView(source, R.id.mET_passWord, "field 'mETPassWord'");
    target.mETPassWord = finder.castView(view, R.id.mET_passWord, "field 'mETPassWord'");
    // The description names both the field and the method because this one view serves as both.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onInitClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTv_pin, "field 'mTvPin' and method 'onInitClick'");
    target.mTvPin = finder.castView(view, R.id.mTv_pin, "field 'mTvPin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    // This view has a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_title_back, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mETUserName = null;
    target.mETPin = null;
    target.mETPassWord = null;
    target.btnRegister = null;
    target.mTvPin = null;
  }
}
