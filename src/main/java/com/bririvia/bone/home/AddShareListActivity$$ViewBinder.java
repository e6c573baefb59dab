/*
 * Binds the activity's RecyclerView and right-hand title TextView to their fields after the base
 * binder has run. Taps on that TextView reach onInitClick through a debouncing listener. unbind
 * clears both fields so the activity holds no views afterwards.
 */
package com.bririvia.bone.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;

public class AddShareListActivity$$ViewBinder<T extends AddShareListActivity> extends com.bririvia.bone.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.rcv_doctor, "field 'mRcvDoctor'");
    target.mRcvDoctor = finder.castView(view, R.id.rcv_doctor, "field 'mRcvDoctor'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onInitClick'");
    target.mRightText = finder.castView(view, R.id.right_text, "field 'mRightText'");
    // DebouncingOnClickListener drops taps that come too soon after one it has handled, so rapid
    // taps do not run onInitClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInitClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRcvDoctor = null;
    target.mRightText = null;
  }
}
