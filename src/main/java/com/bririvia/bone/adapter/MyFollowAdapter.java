/*
 * Binds follow-up patient records into item_my_follow rows: a gender icon, name, labelled
 * diagnosis, phone, callback time and labelled surgery time. The type passed at construction
 * decides whether the reminder view is shown. Taps on the confirm view and the follow-time area
 * are reported through BaseQuickAdapter's child click listener.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.MyFollowBean;
import com.bririvia.bone.utils.widget.CircleImageView;

import java.util.List;

public class MyFollowAdapter extends BaseQuickAdapter<MyFollowBean.DataBean, BaseViewHolder> {

    /**
     * Display mode; only the value 1 changes anything.
     */
    private int type;

    public MyFollowAdapter(@Nullable List<MyFollowBean.DataBean> data, int type) {
        super(R.layout.item_my_follow, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowBean.DataBean item) {
        CircleImageView iv = helper.getView(R.id.civ_head);
        // Gender "1" shows the male icon and any other value the female one. equals is called on
        // it, so gender must be non-null.
        if (item.getGender().equals("1")) {
            Glide.with(mContext).load(R.mipmap.male).into(iv);
        } else {
            Glide.with(mContext).load(R.mipmap.famale).into(iv);
        }
        helper.setText(R.id.mTV_name, item.getPatientName());
        helper.setText(R.id.mTv_content, "诊断情况:"+item.getDiagnosis());
        helper.setText(R.id.mTv_phone, item.getPhone());
        helper.setText(R.id.mTv_time, item.getCallbackTime());
        helper.setText(R.id.mtv_shoushu_time, "手术时间:"+item.getSurgeryTime());
        // Other types leave the reminder view's visibility as set by the layout.
        if (type == 1) {
            helper.getView(R.id.mTv_remind).setVisibility(View.VISIBLE);//提醒功能
        }
        // Registers these child ids so taps on them reach the listener set with
        // setOnItemChildClickListener.
        helper.addOnClickListener(R.id.mTv_yes);
        helper.addOnClickListener(R.id.mLL_follow_time);

    }
}
