/*
 * Lists groups in item_group_list rows with the group name and a round icon. Glide loads the icon
 * from a fixed file host plus the portrait path.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.GroupList;
import com.bririvia.bone.utils.widget.CircleImageView;

import java.util.List;

public class MyGroupListAdapter extends BaseQuickAdapter<GroupList.DataBean, BaseViewHolder> {

    public MyGroupListAdapter(@Nullable List<GroupList.DataBean> data) {
        super(R.layout.item_group_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupList.DataBean item) {
        helper.setText(R.id.tv_tittle,item.getGroupname());
        CircleImageView view = helper.getView(R.id.iv_icon);
        // default_img replaces the icon when the load fails.
        Glide.with(mContext).load("http://files.app.example/"+item.getPortrait()).error(R.mipmap.default_img).into(view);

    }
}
