package com.bririvia.bone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The material-style refresh header of SmartRefreshLayout. The layout draws the spinner itself;
 * this view only marks the header and carries its wave option.
 */
public class MaterialHeader extends View implements RefreshHeader {

    private boolean mShowBezierWave;

    public MaterialHeader(Context context) {
        super(context);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whether a wave is drawn under the spinner; returns this for chaining.
     */
    public MaterialHeader setShowBezierWave(boolean show) {
        mShowBezierWave = show;
        invalidate();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
