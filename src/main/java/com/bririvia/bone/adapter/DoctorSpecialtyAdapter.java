/*
 * Shows a list of plain specialty strings, one per row, each written into the section text view of
 * the specialty item layout.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;

import java.util.List;

public class DoctorSpecialtyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DoctorSpecialtyAdapter(@Nullable List<String> data) {
        super(R.layout.item_doctor_specialty, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_section, item);
    }
}
