/*
 * Fills item_add_friends rows from doctor search results: name, hospital, department and specialty
 * text, an optional title, a divider, and a portrait that Glide loads from a fixed base address
 * plus the item's portrait path.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.SearchFriendListBean;
import com.bririvia.bone.utils.widget.rounded.RoundedImageView;

import java.util.List;

public class SearchFriendsAdapter extends BaseQuickAdapter<SearchFriendListBean.DataBean, BaseViewHolder> {
    public SearchFriendsAdapter(@Nullable List<SearchFriendListBean.DataBean> data) {
        super(R.layout.item_add_friends, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SearchFriendListBean.DataBean item) {
        helper.setText(R.id.mTV_name, item.getDoctorName());
        helper.setText(R.id.mTV_hospital, item.getHospitalName());
        helper.setText(R.id.mTV_keshi, item.getDeptName());
        helper.setText(R.id.mTV_skill, item.getSpecialty());

        TextView mTVZhiwei = helper.getView(R.id.mTV_zhiwei);
        View mViewline = helper.getView(R.id.mViewline);
        // Only an exactly empty title hides the view; a null title is not equal to "" and leaves
        // the view visible.
        mTVZhiwei.setVisibility("".equals(item.getTitleName())?View.GONE:View.VISIBLE);
        mTVZhiwei.setText(item.getTitleName());
        // The divider is hidden when any one of these three fields is empty.
        mViewline.setVisibility("".equals(item.getDeptName())
                || "".equals(item.getHospitalName())
                || "".equals(item.getHospitalId()) ? View.GONE : View.VISIBLE);

        RoundedImageView view = helper.getView(R.id.mIV_head);
        // The portrait value is appended to the base address unchanged, so it has to be a relative
        // path under that address.
        Glide.with(mContext).load("http://files.media-cdn.example/" + item.getPortrait()).into(view);
    }
}
