/*
 * Binds each group candidate to a contact row with its name, an avatar loaded from a fixed base
 * address plus its portrait path, and a check box.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.AddGroupPeopleBean;
import com.bririvia.bone.utils.widget.rounded.RoundedImageView;

import java.util.List;

public class AddGroupSelectedPeopleAdapter extends BaseQuickAdapter<AddGroupPeopleBean.DataBean,BaseViewHolder> {
    public AddGroupSelectedPeopleAdapter(@Nullable List<AddGroupPeopleBean.DataBean> data) {
        super(R.layout.item_contacts, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddGroupPeopleBean.DataBean item) {

        helper.setText(R.id.mTV_name,item.getName());
        RoundedImageView mIV_head = helper.getView(R.id.mIV_head);
        Glide.with(mContext).load("http://files.example/"+item.getPortrait()).into(mIV_head);

        CheckBox mCB = helper.getView(R.id.mCB);
        // Set on every bind, since rows are reused. A group value other than "0" always shows
        // ticked; otherwise checked "0" means unticked and any other value ticked.
        if(item.getGroup().equals("0")){
            if(item.getChecked().equals("0")){
                mCB.setChecked(false);
            }else   mCB.setChecked(true);
        }else {
            mCB.setChecked(true);
        }

    }
}
