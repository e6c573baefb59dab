/*
 * Lists provinces for a location picker, giving the single row at the chosen layout position the
 * primary colour and a selected icon. setCheckItem changes that row and rebinds everything.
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

public class LocationProvinceAdapter extends BaseQuickAdapter<LocationList.DataBean, BaseViewHolder> {

    /**
     * Chosen layout position. -2 selects no row while still styling every row as unmarked; -1
     * turns the styling off.
     */
    private int checkItemPosition = -2;

    public LocationProvinceAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public LocationProvinceAdapter(@LayoutRes int layoutResId, @Nullable List<LocationList.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * The full refresh makes both the old and the new row redraw with their updated state.
     */
    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationList.DataBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getProvinceName());
        // -1 leaves colour and icon as they were. Otherwise a row is marked only when its layout
        // position equals the stored one, so setCheckItem(1) marks the second province.
        if (checkItemPosition != -1){
            if (checkItemPosition == helper.getLayoutPosition()) {
                tvName.setTextColor(UIUtils.getColor(mContext, R.color.colorPrimary));
                tvName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.selected, 0, 0, 0);
            } else {
                tvName.setTextColor(UIUtils.getColor(mContext, R.color.text_base_black));
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }
}
