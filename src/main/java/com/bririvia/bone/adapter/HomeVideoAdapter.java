/*
 * Fills video cards in a BaseQuickAdapter list: convert loads the thumbnail, then writes the view
 * count, the name, the speaker and unit, and the creation time into item_video_content.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.HomeVideoListBean;
import com.bririvia.bone.utils.GlideImageLoader;

import java.util.List;

public class HomeVideoAdapter extends BaseQuickAdapter<HomeVideoListBean.DataBean, BaseViewHolder> {

    public HomeVideoAdapter(@Nullable List<HomeVideoListBean.DataBean> data) {
        super(R.layout.item_video_content, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeVideoListBean.DataBean item) {
        GlideImageLoader.onDisplayImage(mContext, (ImageView) helper.getView(R.id.mIv_icon), "http://files.media-host.example/" + item.getVideoImages());
        // Concatenating with an empty string hands setText text rather than a bare number.
        helper.setText(R.id.tv_see_count, item.getVideoCount() + "");
        helper.setText(R.id.tv_name, item.getVideoName());
        // Speaker and unit share one view, separated by a line break.
        helper.setText(R.id.mTv_desc, item.getVideoSpeaker() + "\n" + item.getVideoUnit());
        helper.setText(R.id.tv_time, item.getCreateTime());
    }
}
