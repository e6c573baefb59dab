/*
 * Binds the two arrow images of LoginRegisterActivity after the base activity bindings and nulls
 * them on unbind. Both lookups are required, so a layout that lacks either id fails at bind time.
 */
package com.bririvia.bone.login;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class LoginRegisterActivity$$ViewBinder<T extends LoginRegisterActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The quoted text names the field in the error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.mIv_arrow_login, "field 'mIvArrowLogin'");
    target.mIvArrowLogin = finder.castView(view, R.id.mIv_arrow_login, "field 'mIvArrowLogin'");
    view = finder.findRequiredView(source, R.id.mIv_arrow_register, "field 'mIvArrowRegister'");
    target.mIvArrowRegister = finder.castView(view, R.id.mIv_arrow_register, "field 'mIvArrowRegister'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mIvArrowLogin = null;
    target.mIvArrowRegister = null;
  }
}
