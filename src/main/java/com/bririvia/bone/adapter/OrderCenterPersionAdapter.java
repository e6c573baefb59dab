/*
 * Lists the people on one order, one order_center_peision_item row each, showing name, phone and
 * order code. OrderCenterAdapter creates a new instance for each order row it binds.
 */
package com.bririvia.bone.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririvia.bone.R;
import com.bririvia.bone.modle.OrderCenter;

import java.util.List;

public class OrderCenterPersionAdapter extends RecyclerView.Adapter<OrderCenterPersionAdapter.ViewHolder> {

    /**
     * The list is held by reference and may be null, in which case the list shows no rows.
     */
    private List<OrderCenter.DataBean.UserListBean> mDataset;

    public OrderCenterPersionAdapter(List<OrderCenter.DataBean.UserListBean> dataset) {
        mDataset = dataset;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvName.setText(mDataset.get(position).getOrderUserName());
        holder.mTvPhone.setText(mDataset.get(position).getOrderUserPhone());
        holder.mTvCode.setText(mDataset.get(position).getOrderCode());


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the row root's layout attributes are not applied.
        View view = View.inflate(viewGroup.getContext(), R.layout.order_center_peision_item, null);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so an order without a user list shows nothing instead of
        // failing.
        return mDataset != null ? mDataset.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvPhone;
        TextView mTvCode;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvPhone = itemView.findViewById(R.id.tv_phone);
            mTvCode = itemView.findViewById(R.id.tv_code);
        }
    }
}
