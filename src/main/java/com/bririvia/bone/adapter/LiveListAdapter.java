/*
 * Binds live-stream entries into item_live_list rows, showing the room name and a labelled live
 * time. Rows whose live state is anything other than "0" get a visible live tag and the primary
 * colour; rows in state "0" hide the tag and use the base black text colour.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.HotMeetingDetailBean;

import java.util.List;

public class LiveListAdapter extends BaseQuickAdapter<HotMeetingDetailBean.DataBean.LiveListBean, BaseViewHolder> {


    public LiveListAdapter(@Nullable List<HotMeetingDetailBean.DataBean.LiveListBean> data) {
        super(R.layout.item_live_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotMeetingDetailBean.DataBean.LiveListBean item) {
        TextView name = helper.getView(R.id.tv_name);
        TextView time = helper.getView(R.id.tv_time);
        name.setText(item.getRoomName());
        // Prefixes the room time with a fixed Chinese label.
        time.setText("直播时间:"+item.getRoomTime());
        // equals is called on the state, so each item must carry a non-null live state. Both
        // branches set the tag visibility and both colours, so a recycled row never keeps another
        // row's styling.
        if (item.getLiveState().equals("0")){
            helper.setVisible(R.id.tv_liveing,false);
            helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.text_base_black));
            helper.setTextColor(R.id.tv_time,mContext.getResources().getColor(R.color.text_base_black));
        }else {
            helper.setVisible(R.id.tv_liveing,true);
            helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_time,mContext.getResources().getColor(R.color.colorPrimary));
        }

    }


}
