/*
 * Binds each patient into an item_patient_list row. The row shows a gender avatar, a combined
 * name, sex and age line, and labeled hospital number, diagnosis, treatment time and attending
 * doctor.
 */
package com.bririvia.bone.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.PatientListBean;
import com.bririvia.bone.utils.widget.CircleImageView;

import java.util.List;

public class PatientListAdapter extends BaseQuickAdapter<PatientListBean.DataBean, BaseViewHolder> {

    public PatientListAdapter(List<PatientListBean.DataBean> data) {
        super(R.layout.item_patient_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PatientListBean.DataBean item) {
        CircleImageView iv = helper.getView(R.id.civ_head);

        String gender;
        // Gender "1" maps to male; every other value maps to female. The same test picks the
        // avatar below, and getGender must not be null.
        if (item.getGender().equals("1")) {
            gender = "男";
        } else {
            gender = "女";
        }

        if (item.getGender().equals("1")) {
            Glide.with(mContext).load(R.mipmap.male).into(iv);
        }else{
            Glide.with(mContext).load(R.mipmap.famale).into(iv);
        }
        // For example, name A, gender "1" and age 45 give "A  男  45岁", with two spaces between the
        // parts.
        helper.setText(R.id.tv_name_sex_age, item.getPatientName() + "  " + gender + "  " + item.getAge()+"岁");
        helper.setText(R.id.tv_number, "住院号: " + item.getHospNum());
        helper.setText(R.id.tv_condition, "诊断情况: " + item.getDiagnosis());
        helper.setText(R.id.tv_time, "治疗时间: " + item.getIntime());
        helper.setText(R.id.tv_doctor_name, "主治医师：" + item.getDoctorName());

    }
}
