/*
 * Shows each string from the list as an image loaded with Glide into the row's image view, with a
 * placeholder until loading finishes.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;

import java.util.List;

public class ComparisonImageAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
    public ComparisonImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_comparison_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView mIV = helper.getView(R.id.iv);
        // Items go to Glide unchanged, with no base address prepended.
        Glide.with(mContext)
                .load(item)
                .placeholder(R.mipmap.default_image_hold)
                .into(mIV);
    }
}
