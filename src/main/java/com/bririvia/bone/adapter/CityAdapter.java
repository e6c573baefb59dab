/*
 * Lists one level of regions from a list held by reference and marks at most one row by its
 * position. The caller stores the pick with setPosition and then refreshes; getView compares each
 * row against it.
 */
package com.bririvia.bone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvia.bone.R;
import com.bririvia.bone.modle.CityBean;
import com.bririvia.bone.utils.UIUtils;

import java.util.List;

/**
 * Region names of one level (province, city or county); the picked one is drawn in the primary
 * colour.
 */
public class CityAdapter extends BaseAdapter {

    private final List<CityBean.DataBean> mData;
    private final Context mContext;
    /**
     * Positions start at 0, so -1 matches no row and nothing is highlighted until a pick is made.
     */
    private int mPosition = -1;

    public CityAdapter(List<CityBean.DataBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    /**
     * -1 for none. The caller refreshes the list.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public CityBean.DataBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and both the text and the colour are reset on every call. A
        // row moved to a new position therefore never keeps an old highlight.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_city_name);
        name.setText(mData.get(position).getDistrictName());
        name.setTextColor(UIUtils.getColor(mContext, position == mPosition ? R.color.colorPrimary : R.color.text_base_black));
        return convertView;
    }
}
