/*
 * Lists specialty names, one item_skill row per entry; BaseQuickAdapter handles inflation and
 * recycling, and convert only sets the name text.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.SpecialSkillBean;

import java.util.List;

public class SkillAdapter extends BaseQuickAdapter<SpecialSkillBean.DataBean, BaseViewHolder> {

    public SkillAdapter(@Nullable List<SpecialSkillBean.DataBean> data) {
        super(R.layout.item_skill, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, SpecialSkillBean.DataBean item) {
        helper.setText(R.id.tv, item.getSpecialtyName());
    }
}
