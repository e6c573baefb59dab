/*
 * Shows each bitmap from the list directly in its row's image view; no loading or scaling happens
 * here.
 */
package com.bririvia.bone.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;

import java.util.List;

public class ComparisonVideoAdapter extends BaseQuickAdapter<Bitmap,BaseViewHolder>{
    public ComparisonVideoAdapter(@Nullable List<Bitmap> data) {
        super(R.layout.item_comparison_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bitmap item) {

        ImageView mIV = helper.getView(R.id.iv);
        // Rows are recycled, so each bind replaces whatever bitmap the reused view held.
        mIV.setImageBitmap(item);

    }
}
