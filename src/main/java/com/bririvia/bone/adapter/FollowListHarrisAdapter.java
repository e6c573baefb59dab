/*
 * Shows each form of a follow-up list entry as its name and saved number, using the list item
 * layout. FollowRecordListAdapter creates one per entry for its two-column grid.
 */
package com.bririvia.bone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.FollowRecodListBean;

import java.util.List;

public class FollowListHarrisAdapter extends BaseQuickAdapter<FollowRecodListBean.DataBean.FormsBean,BaseViewHolder>{
    public FollowListHarrisAdapter(List<FollowRecodListBean.DataBean.FormsBean> data) {
        super(R.layout.item_list_harris,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowRecodListBean.DataBean.FormsBean item) {
        helper.setText(R.id.tv_harris_title,item.getFormName());
        helper.setText(R.id.tv_harris_result,String.valueOf(item.getSaveNumber()));
    }
}
