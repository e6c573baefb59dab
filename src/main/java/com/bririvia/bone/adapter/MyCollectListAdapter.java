/*
 * Renders collected items as item_collect rows with a title, a creation time and an icon. Glide
 * loads the icon from a fixed file host plus the item's image path.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.CollectListBean;

import java.util.List;

public class MyCollectListAdapter extends BaseQuickAdapter<CollectListBean.DataBean, BaseViewHolder> {

    public MyCollectListAdapter(@Nullable List<CollectListBean.DataBean> data) {
        super(R.layout.item_collect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectListBean.DataBean item) {
        helper.setText(R.id.tv_tittle,item.getTitle());
        helper.setText(R.id.tv_creat_time,item.getCreateTime());
        ImageView view = helper.getView(R.id.iv_icon);
        // If the load fails, Glide shows default_img instead.
        Glide.with(mContext).load("http://files.app.example/"+item.getImage()).error(R.mipmap.default_img)
                .into(view);
    }
}
