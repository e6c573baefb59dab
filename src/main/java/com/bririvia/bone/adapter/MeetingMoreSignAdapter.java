/*
 * Fills item_more_sign_meeting rows with a doctor's name, hospital name and portrait, logging the
 * list size once and each bound name.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.MeetingMoreSignBean;
import com.bririvia.bone.utils.LogUtil;

import java.util.List;

public class MeetingMoreSignAdapter extends BaseQuickAdapter<MeetingMoreSignBean.DataBean.DoctorBean, BaseViewHolder> {

    public MeetingMoreSignAdapter(@Nullable List<MeetingMoreSignBean.DataBean.DoctorBean> data) {
        super(R.layout.item_more_sign_meeting, data);
        // The list must be non-null here because its size is logged.
        LogUtil.e("gengduobaoming==="+data.size());
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingMoreSignBean.DataBean.DoctorBean item) {
        LogUtil.e("yishengmingzi==="+item.getDoctorName());
        helper.setText(R.id.tv_doc_name,item.getDoctorName());
        // Concatenating with "" turns a null hospital name into the text "null".
        helper.setText(R.id.tv_dress,""+item.getHosptialName());
        ImageView view = helper.getView(R.id.iv_header);
        // The portrait path is appended to a fixed host; a failed load shows the zhanweitu
        // placeholder.
        Glide.with(mContext).load("http://files.app.example/"+item.getPortrait())
                .error(R.mipmap.zhanweitu)
                .into(view);


    }
}
