/*
 * Fills each followed-patient row with a gender avatar, a line of name, gender and age, the phone
 * number, the patient name and the callback time.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.AlreadyFllowBean;
import com.bririvia.bone.utils.widget.CircleImageView;

import java.util.List;

public class AlreadyFollowAdapter extends BaseQuickAdapter<AlreadyFllowBean.DataBean, BaseViewHolder> {
    public AlreadyFollowAdapter(@Nullable List<AlreadyFllowBean.DataBean> data) {
        super(R.layout.item_already_fllow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlreadyFllowBean.DataBean item) {

        String gender;
        // Gender "1" picks one label and avatar; any other value picks the other, and both checks
        // use the same test.
        if (item.getGender().equals("1")) {
            gender = "男";
        } else gender = "女";

       CircleImageView mCIV_head =  helper.getView(R.id.civ_head);
        if(item.getGender().equals("1")){
            Glide.with(mContext).load(R.mipmap.male).into(mCIV_head);
        }else {
            Glide.with(mContext).load(R.mipmap.famale).into(mCIV_head);
        }


        // Parts are joined by two spaces and the age gets the years suffix, so age 45 ends in
        // "45岁".
        helper.setText(R.id.tv_name_sex_age, item.getPatientName() + "  " + gender + "  " + item.getAge() + "岁");
        helper.setText(R.id.tv_phone, item.getPhone());
        helper.setText(R.id.tv_check_name, item.getPatientName());
        helper.setText(R.id.tv_check_time, item.getCallbackTime());

    }
}
