/*
 * Binds the customer service screen's views into KefuActivity fields and detaches them. After the
 * base binder runs, bind finds and casts eight required ids. The phone label and the chat label
 * each get a debouncing listener that forwards to target.onViewClicked, which tells them apart by
 * id. unbind nulls the same eight fields after the base class clears its own.
 */
package com.bririvia.bone.myself;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseActivity$$ViewBinder;

public class KefuActivity$$ViewBinder<T extends com.bririvia.bone.myself.KefuActivity>
        extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws and names the quoted field if the layout lacks the id, so every
        // view here must exist in the layout.
        target.statusBar = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.tvTitleBack = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack'"), R.id.tv_title_back, "field 'tvTitleBack'");
        target.titleText = finder.castView((TextView) finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
        target.ibRight = finder.castView((ImageButton) finder.findRequiredView(source, R.id.ib_right, "field 'ibRight'"), R.id.ib_right, "field 'ibRight'");
        target.rightText = finder.castView((TextView) finder.findRequiredView(source, R.id.right_text, "field 'rightText'"), R.id.right_text, "field 'rightText'");
        target.rightTextText = finder.castView((TextView) finder.findRequiredView(source, R.id.right_text_text, "field 'rightTextText'"), R.id.right_text_text, "field 'rightTextText'");
        // The reused local view holds the phone label first and is reassigned to the chat label
        // below; each listener is attached before the reassignment, so it lands on the right view.
        view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
        target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
        // A second tap that comes before the first is handled is ignored, so one double tap places
        // a single call rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as the phone label: the view is stored in mTvKefu, then its clicks are
        // forwarded to onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.tv_kefu, "field 'mTvKefu' and method 'onViewClicked'");
        target.mTvKefu = finder.castView(view, R.id.tv_kefu, "field 'mTvKefu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The listeners stay on the views; only the activity's references are cleared.
        super.unbind(target);
        target.statusBar = null;
        target.tvTitleBack = null;
        target.titleText = null;
        target.ibRight = null;
        target.rightText = null;
        target.rightTextText = null;
        target.mTvPhone = null;
        target.mTvKefu = null;
    }
}
