/*
 * Shows a list of image address strings in item_record_image rows, loading each string with Glide
 * into a rounded image view exactly as given, with no host prefix added. Callers therefore supply
 * complete addresses.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.utils.widget.rounded.RoundedImageView;

import java.util.List;

public class OperationImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OperationImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_record_image, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundedImageView iv = helper.getView(R.id.iv);
        Glide.with(mContext).load(item).into(iv);


    }
}
