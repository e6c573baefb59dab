/*
 * Binds each Harris list row to its form name and form number, and registers tv_harris as a
 * child-click target so taps on it reach BaseQuickAdapter's item-child click listener.
 */
package com.bririvia.bone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.HarrisList;

import java.util.List;

public class HarrisListAdapter extends BaseQuickAdapter<HarrisList.DataBean, BaseViewHolder> {
    public HarrisListAdapter(List<HarrisList.DataBean> data) {
        super(R.layout.item_harris_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HarrisList.DataBean item) {
        helper.setText(R.id.form_name, item.getFormName());
        helper.setText(R.id.tv_harris_result, item.getFormNum());
        helper.addOnClickListener(R.id.tv_harris);
    }
}
