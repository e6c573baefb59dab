/*
 * Lists the cities of a province for a location picker and highlights at most one row, chosen by
 * layout position, with the primary colour and a selected icon on its left. setCheckItem moves the
 * highlight and redraws all rows.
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

public class LocationCityAdapter extends BaseQuickAdapter<LocationList.DataBean.CityBean, BaseViewHolder> {

    /**
     * Layout position of the marked row. -2 matches nothing but still resets every row to black
     * with no icon, while -1 skips styling.
     */
    private int checkItemPosition = -2;

    public LocationCityAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public LocationCityAdapter(@LayoutRes int layoutResId, @Nullable List<LocationList.DataBean.CityBean> data) {
        super(layoutResId, data);
    }

    /**
     * Triggers a full rebind, so the previously marked row is restyled as unmarked.
     */
    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationList.DataBean.CityBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getCityName());
        // -1 leaves the colour and icon untouched. Any other value is matched against the holder's
        // layout position, so setCheckItem(0) marks the first row.
        if (checkItemPosition != -1) {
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
