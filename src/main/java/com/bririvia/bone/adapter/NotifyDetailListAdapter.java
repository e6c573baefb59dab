/*
 * Fills one row per notice from a list held by reference. getView inflates or reuses
 * item_notify_detail and sets the title, creation time and content from the notice at that
 * position. Changes to the caller's list appear after notifyDataSetChanged is called on this
 * adapter.
 */
package com.bririvia.bone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvia.bone.R;
import com.bririvia.bone.bean.NotifyBean;

import java.util.ArrayList;

/**
 * System notices: title, time and text. The list is kept by reference.
 */
public class NotifyDetailListAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<NotifyBean.DataBean> mData;

    public NotifyDetailListAdapter(Context context, ArrayList<NotifyBean.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public NotifyBean.DataBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing a recycled row works because all three texts are overwritten on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_notify_detail, parent, false);
        }
        // createTime is shown exactly as the server sent it; no formatting is applied here.
        NotifyBean.DataBean bean = mData.get(position);
        ((TextView) convertView.findViewById(R.id.tv_notify_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_notify_time)).setText(bean.getCreateTime());
        ((TextView) convertView.findViewById(R.id.tv_notify_content)).setText(bean.getContent());
        return convertView;
    }
}
