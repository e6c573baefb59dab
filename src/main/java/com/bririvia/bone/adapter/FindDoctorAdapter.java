/*
 * Fills each doctor search result with a name line carrying gender and birthtime, title with
 * department, hospital, and specialty. The head image is loaded through GlideImageLoader from the
 * file host plus the portrait path.
 */
package com.bririvia.bone.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.DoctorListBean;
import com.bririvia.bone.utils.GlideImageLoader;

public class FindDoctorAdapter extends BaseQuickAdapter<DoctorListBean.DataBean, BaseViewHolder> {
    public FindDoctorAdapter() {
        super(R.layout.item_find_doctor);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorListBean.DataBean item) {
        // A gender of exactly "1" selects the first label and any other value the second; the
        // label follows the name, then the birthtime and a fixed suffix.
        String isMan=item.getGender().equals("1")?" 男":" 女";
        helper.setText(R.id.tv_doc_name, item.getDoctorName()+isMan+" "+item.getBirthtime()+"岁");
        helper.setText(R.id.tv_section, item.getTitleName() + "   " + item.getDeptName());
        helper.setText(R.id.tv_dress, item.getHosptialName());
        helper.setText(R.id.tv_good_direction, "擅长方向:"+item.getSpecialtyName());

        ImageView view = helper.getView(R.id.iv_header);
        GlideImageLoader.onDisplayHeadImage(mContext, view,"https://files.bone-host.example/"+item.getPortrait());
    }
}
