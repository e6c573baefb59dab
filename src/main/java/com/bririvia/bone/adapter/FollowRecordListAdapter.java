/*
 * Binds follow-up list entries: visit time and check result with fixed text prefixes, patient
 * name, imaging name, and a nested two-column grid of form scores built with
 * FollowListHarrisAdapter.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.FollowRecodListBean;

import java.util.List;

public class FollowRecordListAdapter extends BaseQuickAdapter<FollowRecodListBean.DataBean, BaseViewHolder> {

    public FollowRecordListAdapter(@Nullable List<FollowRecodListBean.DataBean> data) {
        super(R.layout.item_follow_record_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowRecodListBean.DataBean item) {
        helper.setText(R.id.tv_callback_time, "随访时间:" + item.getCreateTime());
        helper.setText(R.id.tv_compare_name, item.getPatientName());
        // The creation time appears twice, once after the prefix above and once bare in the date
        // field.
        helper.setText(R.id.tv_follow_riqi, item.getCreateTime());
        helper.setText(R.id.tv_ying_xiang, item.getImagingName());
        helper.setText(R.id.tv_check_result, "检查结果:" + item.getChecks());
        RecyclerView itemHarris = helper.getView(R.id.record_harris);
        // A new grid layout manager and adapter are set on every bind, so a recycled row shows
        // only the current entry's forms.
        itemHarris.setLayoutManager(new GridLayoutManager(mContext, 2));
        List<FollowRecodListBean.DataBean.FormsBean> mDataForms = item.getForms();
        itemHarris.setAdapter(new FollowListHarrisAdapter(mDataForms));
    }
}
