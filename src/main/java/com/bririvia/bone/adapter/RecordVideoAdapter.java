/*
 * Shows already decoded video frames as item_record_video rows, passing each Bitmap to the
 * project's GlideImageLoader helper for display in a rounded view.
 */
package com.bririvia.bone.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.utils.GlideImageLoader;
import com.bririvia.bone.utils.widget.rounded.RoundedImageView;

import java.util.List;

public class RecordVideoAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {
    public RecordVideoAdapter(@Nullable List<Bitmap> data) {
        super(R.layout.item_record_video,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Bitmap item) {
        RoundedImageView iv = helper.getView(R.id.video);
        // The cast requires the adapter's context to be an Activity; any other context type throws
        // ClassCastException when a row binds.
        GlideImageLoader.displayBitmap((Activity) mContext, item, iv);
    }
}
