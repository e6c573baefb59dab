/*
 * Binds video search results to item_video_content rows: a cover image from a fixed base address
 * plus the image path, the view count, the name, speaker and unit on two lines, and the creation
 * time.
 */
package com.bririvia.bone.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.bean.SearchVideoBean;
import com.bririvia.bone.utils.GlideImageLoader;

import java.util.List;

public class SearchVideoAdapter extends BaseQuickAdapter<SearchVideoBean.DataBean.ListBean, BaseViewHolder> {
    public SearchVideoAdapter(@Nullable List<SearchVideoBean.DataBean.ListBean> data) {
        super(R.layout.item_video_content, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SearchVideoBean.DataBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.mIv_icon);
        GlideImageLoader.onDisplayImage(mContext, imageView, "http://files.media-cdn.example/" + item.getVideoImages());
        // Prefixing "" turns the count into text by string concatenation, e.g. 42 becomes "42".
        helper.setText(R.id.tv_see_count, "" + item.getVideoCount());
        helper.setText(R.id.tv_name, item.getVideoName());
        // Speaker and unit are joined with a newline so they show as two lines in one text view.
        helper.setText(R.id.mTv_desc, item.getVideoSpeaker() + "\n" + item.getVideoUnit());
        helper.setText(R.id.tv_time, item.getCreateTime());
    }
}
