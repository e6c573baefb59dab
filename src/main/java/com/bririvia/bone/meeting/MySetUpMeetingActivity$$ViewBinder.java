/*
 * Looks up the activity's list view, refresh layout and right-hand title text by resource id after
 * the base binding, and casts each into the matching field of the target. Taps on the title text
 * go to onInitClick, and unbind clears the three fields.
 */
package com.bririvia.bone.meeting;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class MySetUpMeetingActivity$$ViewBinder<T extends MySetUpMeetingActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        // One found view serves as both the mRightTextText field and the click target, so the cast
        // and the listener use the same view.
        view = finder.findRequiredView(source, R.id.right_text_text, "field 'mRightTextText' and method 'onInitClick'");
        target.mRightTextText = finder.castView(view, R.id.right_text_text, "field 'mRightTextText'");
        // DebouncingOnClickListener filters out a tap that follows too closely on the previous one
        // before calling onInitClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onInitClick(p0);
          }
        });
    }

    @Override public void unbind(T target) {
        // Base fields are released first, then the three fields bound here are set to null so the
        // activity stops holding these views.
        super.unbind(target);
        target.mListView = null;
        target.mSwipeRefreshLayout = null;
        target.mRightTextText = null;
    }
}
