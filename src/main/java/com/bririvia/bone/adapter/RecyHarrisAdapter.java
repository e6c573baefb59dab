/*
 * Lists the forms of a doctor record, one item_harris row per form, showing the form name and its
 * saved number.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.DoctorRecordBean;

import java.util.List;

public class RecyHarrisAdapter extends BaseQuickAdapter<DoctorRecordBean.DataBean.FormsBean, BaseViewHolder> {
    public RecyHarrisAdapter(@Nullable List<DoctorRecordBean.DataBean.FormsBean> data) {
        super(R.layout.item_harris, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DoctorRecordBean.DataBean.FormsBean item) {
        helper.setText(R.id.tv_harris_title, item.getFormName());
        // String.valueOf turns the saved number into text before it is set, so the view shows the
        // value itself.
        helper.setText(R.id.tv_harris_result, String.valueOf(item.getSaveNumber()));
    }
}
