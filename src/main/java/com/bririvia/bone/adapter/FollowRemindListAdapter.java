/*
 * Fills each follow-up reminder row from a FllowRemindListBean.DataBean through BaseQuickAdapter,
 * which inflates item_remind_follow_list and calls convert once for each bound row.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.FllowRemindListBean;

import java.util.List;

public class FollowRemindListAdapter extends BaseQuickAdapter<FllowRemindListBean.DataBean, BaseViewHolder> {
    public FollowRemindListAdapter(@Nullable List<FllowRemindListBean.DataBean> data) {
        super(R.layout.item_remind_follow_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FllowRemindListBean.DataBean item) {
        // Registering tv_ok and tv_callback_time as child-click targets lets the owner of this
        // adapter react to taps on them through BaseQuickAdapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_ok);
        helper.addOnClickListener(R.id.tv_callback_time);
        helper.setText(R.id.tv_callback_time,"回访时间："+item.getCallbackTime());
        helper.setText(R.id.tv_compare_name,item.getPatientName());
        helper.setText(R.id.tv_phone,"联系方式："+item.getPhone());
        helper.setText(R.id.tv_paitent_result,"诊断情况："+item.getDiagnosis());
        helper.setText(R.id.tv_surgery_time,"手术时间："+item.getSurgeryTime());
        // Appends a fixed suffix to the compare time, so a value of 3 shows as 3月随访.
        helper.setText(R.id.tv_follow_time,item.getCompareTime()+"月随访");

    }
}
