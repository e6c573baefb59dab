/*
 * Lists the counties of a city for a location picker and marks at most one row, by layout
 * position, with the primary colour and a selected icon. Callers move the mark with setCheckItem,
 * which redraws every row.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.LocationList;
import com.bririvia.bone.utils.UIUtils;

import java.util.List;

public class LocationAreaAdapter extends BaseQuickAdapter<LocationList.DataBean.CityBean.CountyBean, BaseViewHolder> {

    /**
     * Layout position of the marked row. The default -2 matches no row but still runs the styling
     * branch, so every row is drawn unmarked; -1 skips styling altogether.
     */
    private int checkItemPosition = -2;
    public LocationAreaAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public LocationAreaAdapter(@LayoutRes int layoutResId, @Nullable List<LocationList.DataBean.CityBean.CountyBean> data) {
        super(layoutResId, data);
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so the old mark is cleared and the new one
     * drawn in one pass.
     */
    public void setCheckItem(int position){
        this.checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationList.DataBean.CityBean.CountyBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getCountyName());
        // With -1, the row's colour and icon are left as they already are.
        if (checkItemPosition!=-1) {
            // Compares with the holder's layout position, so setCheckItem(2) marks the third row
            // shown.
            if (checkItemPosition ==helper.getLayoutPosition()){
                tvName.setTextColor(UIUtils.getColor(mContext,R.color.colorPrimary));
                tvName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.selected, 0, 0, 0);
            }else{
                tvName.setTextColor(UIUtils.getColor(mContext,R.color.text_base_black));
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }
}
