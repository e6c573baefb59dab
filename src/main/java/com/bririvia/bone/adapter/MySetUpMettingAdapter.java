/*
 * Binds each meeting the user hosts into one item_setup_meeting row, showing the speaker and start
 * time. For status "1" it also shows the meeting name and an image loaded from the file host. For
 * status "0" it loads the image value as stored and shows a removal notice in place of the name.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.SetUpMeetingBean;
import com.bririvia.bone.utils.LogUtil;

import java.util.List;

/**
 * 我主持的会议
 */
public class MySetUpMettingAdapter extends BaseQuickAdapter<SetUpMeetingBean.DataBean, BaseViewHolder> {

    public MySetUpMettingAdapter(@Nullable List<SetUpMeetingBean.DataBean> data) {
        super(R.layout.item_setup_meeting, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SetUpMeetingBean.DataBean item) {

        // Writes the creator to the error log on every bind; it does not change what the row
        // shows.
        LogUtil.e("wozuzhidehuiyi" + "==" + "zuzhizhe" + item.getCreateUser());

        helper.setText(R.id.tv_creat_user, item.getSpeakerUser());
        helper.setText(R.id.tv_begin_time, item.getBeginTime());


        ImageView mIV_head = helper.getView(R.id.iv_meeting_icon);
        final String status = item.getStatus();
        // Status is compared as text, and only "1" and "0" are handled; any other value sets
        // neither the name nor the icon in this bind.
        if (status.equals("1")) {
            helper.setText(R.id.tv_meeting_name, item.getMeetingName());
            // Only this branch adds the file host in front of the stored image path; if loading
            // fails, the default image is shown.
            Glide.with(mContext).load("http://files.bone-app.example/" + item.getImage()).error(R.mipmap.default_img).into(mIV_head);
        } else if (status.equals("0")) {
            Glide.with(mContext).load(item.getImage()).error(R.mipmap.default_img).into(mIV_head);
            helper.setText(R.id.tv_meeting_name, "因违反相关法律法规，您的图片已被删除");
        }
    }
}
