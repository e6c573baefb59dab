/*
 * Inflates mLayoutId for every row into a BaseRecyclerHolder and hands each bind to convert with
 * only the position. Subclasses therefore read items.get(position) themselves. setData swaps the
 * list and redraws every row.
 */
package com.bririvia.bone.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter over one item layout; subclasses fill each row in convert. The list is
 * kept by reference.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    protected Context context;
    protected List<T> items;
    private final int mLayoutId;

    public BaseRecyclerViewAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.mLayoutId = layoutId;
        this.items = items;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(mLayoutId, parent, false);
        return new BaseRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        convert(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so setData(null) empties the view.
        return items == null ? 0 : items.size();
    }

    public void setData(List<T> items) {
        this.items = items;
        // A full refresh: every visible row is rebound, with no per-item change animations.
        notifyDataSetChanged();
    }

    protected abstract void convert(BaseRecyclerHolder holder, int position);
}
