/*
 * Binds doctor friends into the friends item layout, setting the name and loading the avatar with
 * Glide from the file host plus the portrait path. The binding is the same as CreateMyTeamAdapter
 * apart from the layout.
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

public class DoctorFriendsAdapter extends BaseQuickAdapter<DoctorFriendsListBean.DataBean, BaseViewHolder> {


    public DoctorFriendsAdapter(@Nullable List<DoctorFriendsListBean.DataBean> data) {
        super(R.layout.item_doctor_friends, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorFriendsListBean.DataBean item) {
        helper.setText(R.id.mTV_name, item.getDoctorName());
        RoundedImageView view = helper.getView(R.id.mIV_head);
        Glide.with(mContext).load("https://files.bone-host.example/"+item.getPortrait()).into(view);
    }
}
