/*
 * Shows a list of image location strings as item_record_image rows, each loaded by Glide into a
 * rounded image view.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.utils.widget.rounded.RoundedImageView;

import java.util.List;

public class RecordImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RecordImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_record_image,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        RoundedImageView view = helper.getView(R.id.iv);
        // The placeholder image stays in the view until Glide finishes loading the string item, so
        // a slow or failing load still shows a default picture.
        Glide.with(mContext).load(item).placeholder(R.mipmap.default_image_hold).into(view);
    }
}
