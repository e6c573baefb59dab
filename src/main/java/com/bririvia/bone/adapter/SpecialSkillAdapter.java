/*
 * Shows specialties as cells whose look follows each bean's isSelect flag: selected cells get
 * white text on the primary colour, the rest base text on report_normal. The adapter never changes
 * the flag itself, so whoever toggles it must refresh the adapter.
 */
package com.bririvia.bone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvia.bone.R;
import com.bririvia.bone.modle.SpecialSkillBean;
import com.bririvia.bone.utils.UIUtils;

import java.util.ArrayList;

/**
 * Specialty cells; a selected one (isSelect) is drawn white on the primary colour.
 */
public class SpecialSkillAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<SpecialSkillBean.DataBean> mData;

    public SpecialSkillAdapter(Context context, ArrayList<SpecialSkillBean.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public SpecialSkillBean.DataBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_special_skill, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_skill_name);
        SpecialSkillBean.DataBean bean = mData.get(position);
        name.setText(bean.getSpecialtyName());
        // Also passes the state to the view, so selector drawables in the layout can react to it.
        name.setSelected(bean.isSelect());
        // Text and background are both set on every call, so a recycled cell never keeps a
        // previous cell's selected look.
        name.setTextColor(UIUtils.getColor(mContext, bean.isSelect() ? R.color.white : R.color.text_base_black));
        name.setBackgroundColor(UIUtils.getColor(mContext, bean.isSelect() ? R.color.colorPrimary : R.color.report_normal));
        return convertView;
    }
}
