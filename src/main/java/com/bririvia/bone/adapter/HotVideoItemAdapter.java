/*
 * Shows video lists split into sections. convertHead writes a section's header text, and convert
 * draws a video row from the ListBean stored in that section's t field.
 */
package com.bririvia.bone.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.HotVideolistItemBean;
import com.bririvia.bone.modle.MySection;
import com.bririvia.bone.utils.GlideImageLoader;

import java.util.List;

public class HotVideoItemAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {

    /**
     * Holds the same list reference that was passed to the superclass constructor.
     */
    private List<MySection> mData;

    public HotVideoItemAdapter(int layoutResId, int sectionHeadResId, List<MySection> data) {
        super(layoutResId, sectionHeadResId, data);
        mData = data;
    }


    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.tv_video_big_tittle, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        // Each non-header MySection must carry a HotVideolistItemBean.DataBean.ListBean in t, or
        // this cast throws ClassCastException.
        final HotVideolistItemBean.DataBean.ListBean t = (HotVideolistItemBean.DataBean.ListBean) item.t;
        GlideImageLoader.onDisplayImage(mContext, (ImageView) helper.getView(R.id.mIv_icon), "http://files.media-host.example/" + t.getVideoImages());
        helper.setText(R.id.tv_see_count, t.getVideoCount() + "");
        helper.setText(R.id.tv_name, t.getVideoSpeaker());
        helper.setText(R.id.mTv_desc, t.getVideoContent());
        helper.setText(R.id.tv_time, t.getCreateTime());
        // Only ll_item is registered, so the item-child click listener fires for taps on that
        // layout alone.
        helper.addOnClickListener(R.id.ll_item);

    }


}
