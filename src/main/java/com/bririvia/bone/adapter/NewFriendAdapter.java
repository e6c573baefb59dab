/*
 * Shows each doctor-friend entry in item_new_friends as the doctor's name and a rounded portrait.
 * Glide loads the portrait from the file host joined with the stored portrait path.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.DoctorFriendsListBean;
import com.bririvia.bone.utils.widget.rounded.RoundedImageView;

import java.util.List;

public class NewFriendAdapter extends BaseQuickAdapter<DoctorFriendsListBean.DataBean, BaseViewHolder> {
    public NewFriendAdapter(@Nullable List<DoctorFriendsListBean.DataBean> data) {
        super(R.layout.item_new_friends, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorFriendsListBean.DataBean item) {
        helper.setText(R.id.mTV_name,item.getDoctorName());
        RoundedImageView mIV_head = helper.getView(R.id.mIV_head);
        // Unlike the meeting adapters, no error drawable is given, so a failed load gets no
        // fallback image.
        Glide.with(mContext).load("http://files.bone-app.example/"+item.getPortrait()).into(mIV_head);
    }
}
