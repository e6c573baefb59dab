/*
 * Shows surgery cases in item_my_operation rows: a gender icon, a combined name-gender-age line,
 * and labelled hospital number, surgery name, surgery time and surgical approach.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.MyOperationBean;
import com.bririvia.bone.utils.widget.CircleImageView;

import java.util.List;

public class MyOperationtAdapter extends BaseQuickAdapter<MyOperationBean.DataBean, BaseViewHolder> {

    public MyOperationtAdapter(@Nullable List<MyOperationBean.DataBean> data) {
        super(R.layout.item_my_operation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOperationBean.DataBean item) {
        CircleImageView iv = helper.getView(R.id.civ_head);
        String gender;
        // Gender "1" maps to 男 and every other value to 女; the same test picks the icon below.
        if (item.getGender().equals("1")){
            gender="男";
        }else {
            gender="女";
        }
        if (item.getGender().equals("1")){
            Glide.with(mContext).load(R.mipmap.male).into(iv);
        }else {
            Glide.with(mContext).load(R.mipmap.famale).into(iv);
        }
        // Joins the parts with two spaces, so a name with 男 and age 45 gives "name  男  45岁".
        helper.setText(R.id.tv_name_sex_age,item.getPatientName()+"  "+ gender+"  "+item.getAge()+"岁");
        helper.setText(R.id.tv_number,"住院号: "+item.getHospNum());
        helper.setText(R.id.tv_condition,"手术名称: "+item.getSurgeryName());
        helper.setText(R.id.tv_time,"手术时间: "+item.getSurgeryTime());
        helper.setText(R.id.tv_operation_place,"手术入路: "+item.getSurgeryRoadName());
    }
}
