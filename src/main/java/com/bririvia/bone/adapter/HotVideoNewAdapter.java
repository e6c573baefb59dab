/*
 * Shows video categories, each as a title above a nested vertical list built by
 * HotVideoItemNewAdapter. Every bind creates a new inner adapter and layout manager for the row,
 * and trims long categories to a two-row preview with a remaining-count label. Tapping that label
 * refills the same inner adapter with the whole category and sets it on the row's RecyclerView
 * again, which redraws the expanded list.
 */
package com.bririvia.bone.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririvia.bone.R;
import com.bririvia.bone.modle.HotVideolistItemBean;

import java.util.ArrayList;
import java.util.List;

public class HotVideoNewAdapter extends RecyclerView.Adapter<HotVideoNewAdapter.ViewHolder> {

    private Context mContext;
    private List<HotVideolistItemBean.DataBean> mData;
    /**
     * Refers to the inner adapter created by the latest bind, whichever row that was.
     */
    private HotVideoItemNewAdapter hotVideoItemNewAdapter;

    public HotVideoNewAdapter(Context context, List<HotVideolistItemBean.DataBean> mData) {
        mContext = context;
        this.mData = mData;
    }

    @Override
    public HotVideoNewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item1, parent, false);
        return new HotVideoNewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotVideoNewAdapter.ViewHolder helper, final int position) {


        helper.mTvVideoBigTittle.setText(mData.get(position).getVideoTypeName());
        helper.mRecycler.setLayoutManager(new LinearLayoutManager(mContext));

        // Example: a category with 5 videos copies the first 2 into a new list and passes 3 as the
        // hidden count; the separate list lets setData later clear it without losing the
        // category's own list.
        if (mData.get(position).getList().size() > 2) {
            List<HotVideolistItemBean.DataBean.ListBean> list = mData.get(position).getList();
            List<HotVideolistItemBean.DataBean.ListBean> listBeans = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                listBeans.add(list.get(i));
            }
            hotVideoItemNewAdapter = new HotVideoItemNewAdapter(mContext, listBeans, mData.get(position).getList().size() - 2,false);
        } else if (mData.get(position).getList().size() == 0) {
            hotVideoItemNewAdapter = new HotVideoItemNewAdapter(mContext, mData.get(position).getList(), 0,false);
        } else {
            // A category with one or two videos is shown in full, with the label hidden.
            hotVideoItemNewAdapter = new HotVideoItemNewAdapter(mContext, mData.get(position).getList(), 0,true);
        }
        helper.mRecycler.setAdapter(hotVideoItemNewAdapter);

        final ViewHolder mHelper = helper;
        final int mPosition = position;
        // the field is replaced on every bind, so each row keeps its own item adapter
        final HotVideoItemNewAdapter itemAdapter = hotVideoItemNewAdapter;
        itemAdapter.setOnItemClickListener(new HotVideoItemNewAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Uses the row position from bind time to fetch this category's full list.
                List<HotVideolistItemBean.DataBean.ListBean> list = mData.get(mPosition).getList();
                itemAdapter.setData(list,true);
                mHelper.mRecycler.setAdapter(itemAdapter);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvVideoBigTittle;
        RecyclerView mRecycler;

        ViewHolder(View view) {
            super(view);
            mTvVideoBigTittle = view.findViewById(R.id.tv_video_big_tittle);
            mRecycler = view.findViewById(R.id.recycler);

        }
    }


}
