/*
 * Lists the forms of one follow-up visit, showing each form's name and its saved number as text.
 * FollowRecordAdapter creates one of these for every visit card it binds.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.FollowRecordBean;

import java.util.List;

public class FollowHarrisAdapter extends BaseQuickAdapter<FollowRecordBean.DataBean.RevisitBean.FormsBean,BaseViewHolder>{
    public FollowHarrisAdapter(@Nullable List<FollowRecordBean.DataBean.RevisitBean.FormsBean> data) {
        super(R.layout.item_harris,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowRecordBean.DataBean.RevisitBean.FormsBean item) {
        helper.setText(R.id.tv_harris_title,item.getFormName());
        helper.setText(R.id.tv_harris_result,String.valueOf(item.getSaveNumber()));
    }
}
