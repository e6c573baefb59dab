/*
 * Shows contacts for sharing as item_contacts rows, each with a name, a portrait loaded by Glide
 * from a fixed base address, and a checkbox set from the item's checked string.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.ShareListBean;
import com.bririvia.bone.utils.widget.rounded.RoundedImageView;

import java.util.List;

public class ShareDoctorListAdapter extends BaseQuickAdapter<ShareListBean.DataBean, BaseViewHolder> {
    public ShareDoctorListAdapter(@Nullable List<ShareListBean.DataBean> data) {
        super(R.layout.item_contacts, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShareListBean.DataBean item) {
        helper.setText(R.id.mTV_name, item.getDoctorName());
        RoundedImageView view = helper.getView(R.id.mIV_head);
        Glide.with(mContext).load("http://files.media-cdn.example/" + item.getPortrait()).into(view);
        CheckBox cb = helper.getView(R.id.mCB);
        // Only the exact string "0" unchecks the box; any other value checks it, and a null value
        // throws NullPointerException at this call.
        if (item.getChecked().equals("0")) {
            cb.setChecked(false);
        }else {
            cb.setChecked(true);
        }

    }
}
