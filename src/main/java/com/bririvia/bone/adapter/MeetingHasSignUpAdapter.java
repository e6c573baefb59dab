/*
 * Shows meeting sign-up doctors in item_meeting_hassignup rows, each with a name and a portrait.
 * Glide loads the portrait from a fixed file host plus the bean's portrait path and shows a
 * placeholder image if the load fails.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.HotMeetingDetailBean;
import com.bririvia.bone.utils.LogUtil;

import java.util.List;

public class MeetingHasSignUpAdapter extends BaseQuickAdapter<HotMeetingDetailBean.DataBean.DoctorBean, BaseViewHolder> {
    public MeetingHasSignUpAdapter(@Nullable List<HotMeetingDetailBean.DataBean.DoctorBean> data) {
        super(R.layout.item_meeting_hassignup, data);
        // size() is called on the list, so despite the @Nullable annotation the constructor needs
        // a non-null list.
        LogUtil.e("医生列表==="+data.size());
    }

    @Override
    protected void convert(BaseViewHolder helper, HotMeetingDetailBean.DataBean.DoctorBean item) {
        helper.setText(R.id.tv_name,item.getDoctorName());
        ImageView view = helper.getView(R.id.iv_header);
        Glide.with(mContext).load("http://files.app.example/"+item.getPortrait())
                .error(R.mipmap.zhanweitu)
                .into(view);
    }
    /**
     * Holds the last position passed to getItemId.
     */
    private int position;
    @Override
    public long getItemId(int position) {
        this.position = position;
        return position;
    }
}
