/*
 * Draws the videos of one category as rows and can collapse the list to a preview. The enclosing
 * adapter creates it with the rows to show, a count of hidden rows and a show-more flag. When the
 * flag is false, the last row carries a remaining-count label, and a tap on that label goes to the
 * OnItemClickListener. In HotVideoNewAdapter that listener calls setData with the full list and
 * reattaches this adapter, because setData itself does not notify the RecyclerView.
 */
package com.bririvia.bone.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvia.bone.R;
import com.bririvia.bone.meeting.LiveDetailActivity;
import com.bririvia.bone.modle.HotVideolistItemBean;
import com.bririvia.bone.utils.GlideImageLoader;

import java.util.List;

public class HotVideoItemNewAdapter extends RecyclerView.Adapter<HotVideoItemNewAdapter.ViewHolder> {

    private Context mContext;
    private List<HotVideolistItemBean.DataBean.ListBean> mData;
    /**
     * Number of rows left out of mData, shown in the remaining-count label; it is 0 when nothing
     * is hidden.
     */
    private int mSize;
    /**
     * True means mData already holds every row, so no remaining-count label is drawn.
     */
    private boolean mIsShowMore;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public HotVideoItemNewAdapter(Context context, List<HotVideolistItemBean.DataBean.ListBean> mData, int size, boolean isShowMore) {
        mContext = context;
        this.mData = mData;
        this.mSize = size;
        this.mIsShowMore = isShowMore;
    }

    @Override
    public HotVideoItemNewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item2, parent, false);
        return new HotVideoItemNewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotVideoItemNewAdapter.ViewHolder helper, final int position) {
        GlideImageLoader.onDisplayImage(mContext, helper.mMIvIcon, "http://files.media-host.example/" + mData.get(position).getVideoImages());
        helper.mTvSeeCount.setText(mData.get(position).getVideoCount() + "");
        helper.mTvName.setText(mData.get(position).getVideoName());
        helper.mMTvDesc.setText(mData.get(position).getVideoSpeaker() + "\n" + mData.get(position).getVideoUnit());
        helper.mTvTime.setText(mData.get(position).getCreateTime());
        helper.mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for the tapped video; title and desc both carry the
                // video content, and uid and collect are sent as strings.
                mContext.startActivity(new Intent(mContext, LiveDetailActivity.class)
                        .putExtra("uid", mData.get(position).getVideoId() + "")
                        .putExtra("title", mData.get(position).getVideoContent())
                        .putExtra("desc", mData.get(position).getVideoContent())
                        .putExtra("image", mData.get(position).getVideoImages())
                        .putExtra("isHotvideo", true)
                        .putExtra("collect", mData.get(position).getVideoShou() + "")
                        .putExtra("topTitle","视频详情"));

            }
        });

        // Example: with two preview rows and mSize 3, row 1 shows 余下3篇 and row 0 hides the label;
        // once mIsShowMore is true, every row hides it.
        if (mIsShowMore) {
            helper.mTvRemainingArticles.setVisibility(View.GONE);
        } else {
            if (position == mData.size() - 1) {
                helper.mTvRemainingArticles.setVisibility(View.VISIBLE);
                helper.mTvRemainingArticles.setText("余下" + mSize + "篇");
            } else {
                helper.mTvRemainingArticles.setVisibility(View.GONE);
            }
        }

        // The listener receives the position captured at bind time, not a fresh adapter position.
        helper.mTvRemainingArticles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.OnItemClick(position);
            }
        });

    }

    /**
     * Clears mData before copying, so mTempCopy must be a different list from mData or the result
     * is empty. The enclosing adapter passes the full category list while mData holds a two-item
     * copy. Nothing is redrawn here.
     */
    public void setData(List<HotVideolistItemBean.DataBean.ListBean> mTempCopy, boolean isShowMore) {
        mData.clear();
        mData.addAll(mTempCopy);
        mIsShowMore = isShowMore;

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches each row's child views, including the remaining-count label, when the row view is
     * inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mMIvIcon;
        TextView mTvName;
        TextView mTvZhiwei;
        TextView mMTvDesc;
        TextView mTvTime;
        LinearLayout mLlItem;
        TextView mTvSeeCount;
        TextView mTvRemainingArticles;

        ViewHolder(View view) {
            super(view);
            mMIvIcon = view.findViewById(R.id.mIv_icon);
            mTvName = view.findViewById(R.id.tv_name);
            mTvZhiwei = view.findViewById(R.id.tv_zhiwei);
            mMTvDesc = view.findViewById(R.id.mTv_desc);
            mTvTime = view.findViewById(R.id.tv_time);
            mLlItem = view.findViewById(R.id.ll_item);
            mTvSeeCount = view.findViewById(R.id.tv_see_count);
            mTvRemainingArticles = view.findViewById(R.id.tv_remaining_articles);//余下多少篇

        }
    }
}
