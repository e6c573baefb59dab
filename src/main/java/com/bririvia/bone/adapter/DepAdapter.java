/*
 * Lists departments by name and marks one as checked. setCheckItem stores a layout position and
 * redraws every row. convert then gives the matching row the primary colour and a selected icon,
 * and the others the default colour and no icon.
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

public class DepAdapter extends BaseQuickAdapter<LocationList.DataBean.CityBean.CountyBean.HospBean.DeptBean, BaseViewHolder> {

    /**
     * Starts at -2, which matches no row, so every row is drawn unselected until setCheckItem
     * runs.
     */
    private int checkItemPosition = -2;

    public DepAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public DepAdapter(@LayoutRes int layoutResId, @Nullable List<LocationList.DataBean.CityBean.CountyBean.HospBean.DeptBean> data) {
        super(layoutResId, data);
    }


    public void setCheckItem(int checkItem) {
        checkItemPosition = checkItem;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationList.DataBean.CityBean.CountyBean.HospBean.DeptBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getDeptName());
        // The value -1 skips styling altogether, leaving whatever text colour and icon the row
        // view already had.
        if (checkItemPosition != -1) {
            // Compared with the layout position, so callers must pass a list position.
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
