/*
 * Binds LoginFragment's two text fields and sends clicks on the login button and the
 * forgotten-password link to its onInitClick. On unbind it clears the two fields again. Every
 * lookup is required, so bind needs a view that holds all four ids.
 */
package com.bririvia.bone.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseFragment$$ViewBinder;

public class LoginFragment$$ViewBinder<T extends LoginFragment> extends BaseFragment$$ViewBinder<T> {

  /**
   * The superclass binding runs first. Each findRequiredView fails if its id is absent from the
   * layout, and the quoted text names the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mET_userName, "field 'mETUserName'");
    target.mETUserName = finder.castView(view, R.id.mET_userName, "field 'mETUserName'");
    view = finder.findRequiredView(source, R.id.mET_passWord, "field 'mETPassWord'");
    target.mETPassWord = finder.castView(view, R.id.mET_passWord, "field 'mETPassWord'");
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onInitClick'");
    // Both views share one handler. The debouncing listener drops rapid repeat clicks before they
    // reach onInitClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTV_forget_pwd, "method 'onInitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mETUserName = null;
    target.mETPassWord = null;
  }
}
