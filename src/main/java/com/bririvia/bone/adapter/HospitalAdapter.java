/*
 * Lists hospitals by name and marks at most one of them as chosen. setCheckItem stores the chosen
 * layout position and redraws all rows. convert then colors that row and shows the selected icon,
 * and resets every other row to black text without an icon.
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

public class HospitalAdapter extends BaseQuickAdapter<LocationList.DataBean.CityBean.CountyBean.HospBean, BaseViewHolder> {

    /**
     * Starts at -2, which matches no layout position, so every row is drawn unselected until
     * setCheckItem is called; a value of -1 leaves the row styling untouched.
     */
    private int checkItemPosition = -2;

    public HospitalAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public HospitalAdapter(@LayoutRes int layoutResId,
                           @Nullable List<LocationList.DataBean.CityBean.CountyBean.HospBean> data) {
        super(layoutResId, data);
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationList.DataBean.CityBean.CountyBean.HospBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getHospName());

        if (checkItemPosition != -1) {
            // Example: after setCheckItem(2), the row at layout position 2 gets the primary color
            // and the selected icon, while rows 0, 1 and 3 get the plain style.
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
