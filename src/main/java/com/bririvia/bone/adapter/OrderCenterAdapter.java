/*
 * Shows each order in an order_center_item row: a colored status label taken from the numeric
 * state, meeting name, time, price and site, and a nested list of the people on the order. State 1
 * shows the pay and delete buttons. State 4 shows a transfer button only when the first person's
 * give flag is 1. The action button opens WebViewActivity on a pay or transfer page built from the
 * order number and the stored session id. Delete taps go to the registered OnItemClickListener
 * along with the order number.
 */
package com.bririvia.bone.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririvia.bone.R;
import com.bririvia.bone.WebViewActivity;
import com.bririvia.bone.modle.OrderCenter;
import com.bririvia.bone.utils.SharePrefUtil;

import java.util.List;

public class OrderCenterAdapter extends RecyclerView.Adapter<OrderCenterAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The list is kept by reference and its size is read directly by getItemCount, so it must not
     * be null.
     */
    private List<OrderCenter.DataBean> mDataset;

    public OrderCenterAdapter(Context context, List<OrderCenter.DataBean> dataset) {
        mContext = context;
        mDataset = dataset;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // States 1 to 7 each set a text and a color; any other state leaves the label untouched in
        // this bind.
        switch (mDataset.get(position).getState()) {
            case 1:
                holder.mState.setText("待支付");
                holder.mState.setTextColor(mContext.getResources().getColor(R.color.not_pay));
                break;
            case 2:
                holder.mState.setText("已支付");
                holder.mState.setTextColor(mContext.getResources().getColor(R.color.payed));
                break;
            case 3:
                holder.mState.setText("已使用");
                holder.mState.setTextColor(mContext.getResources().getColor(R.color.used));
                break;
            case 4:
                holder.mState.setText("未使用");
                holder.mState.setTextColor(mContext.getResources().getColor(R.color.not_use));
                break;
            case 5:
                holder.mState.setText("逾期");
                holder.mState.setTextColor(mContext.getResources().getColor(R.color.overdue));
                break;
            case 6:
                holder.mState.setText("被赠送");
                holder.mState.setTextColor(mContext.getResources().getColor(R.color.give));
                break;
            // States 6 and 7 use the same give color.
            case 7:
                holder.mState.setText("已赠送");
                holder.mState.setTextColor(mContext.getResources().getColor(R.color.give));
                break;
        }
        holder.mTitle.setText(mDataset.get(position).getMeetingName());
        holder.mTvTime.setText("时间：" + mDataset.get(position).getMeetTime());
        holder.mTvPrice.setText("费用：" +  String.valueOf(mDataset.get(position).getMeetPrice()) + " 元/人");
        holder.mAddress.setText("地点：" + mDataset.get(position).getMeetSite());
        //多人订单
        holder.mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        holder.mRecyclerview.setAdapter(new OrderCenterPersionAdapter(mDataset.get(position).getUserList()));
        // Every branch sets visibility on both buttons, so a recycled holder never keeps a button
        // that belongs to a different state.
        if (mDataset.get(position).getState() == 1) {
            holder.mTvState.setVisibility(View.VISIBLE);
            holder.mTvDelete.setVisibility(View.VISIBLE);
            holder.mTvState.setText("支付");
        } else if (mDataset.get(position).getState() == 4) {
            holder.mTvDelete.setVisibility(View.GONE);
            // The size check guards get(0) for an order with no people; only the first person's
            // give flag decides.
            if (mDataset.get(position).getUserList().size() > 0 && mDataset.get(position).getUserList().get(0).getGiveSate() == 1) {
                holder.mTvState.setVisibility(View.VISIBLE);
                holder.mTvState.setText("转赠");
            } else {
                holder.mTvState.setVisibility(View.GONE);
            }
        } else {
            holder.mTvState.setVisibility(View.GONE);
            holder.mTvDelete.setVisibility(View.GONE);
        }
        // The listener captures the position at bind time and checks the state again on click.
        // State 1 opens the pay page; any other state opens the transfer page, and the button is
        // only visible for states 1 and 4.
        holder.mTvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDataset.get(position).getState() == 1) {
                    // The session id is read from shared preferences under "sessionId", with an
                    // empty string as the default, and is added to the query together with the
                    // order number.
                    v.getContext().startActivity(new Intent(v.getContext(), WebViewActivity.class)
                            .putExtra("url", "https://www.bone-app.example/bone/app/order/pay.json?orderNumber=" +
                                    mDataset.get(position).getOrderNumber() + "&sessionId=" + SharePrefUtil.getString(v.getContext(), "sessionId", "")).putExtra("name", "支付"));
                } else {
                    v.getContext().startActivity(new Intent(v.getContext(), WebViewActivity.class)
                            .putExtra("url", "https://www.bone-app.example/bone/app/order/give.json?orderNumber=" +
                                    mDataset.get(position).getOrderNumber() + "&sessionId=" + SharePrefUtil.getString(v.getContext(), "sessionId", "")).putExtra("name", "转赠"));
                }

            }
        });
        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener has been set, delete taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemDeleteClick(mDataset.get(position).getOrderNumber());
                }
            }
        });
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the row root's layout_ attributes are ignored, so the
        // RecyclerView's default layout parameters apply instead.
        View view = View.inflate(viewGroup.getContext(), R.layout.order_center_item, null);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Finds each row's views once when the row is inflated, so binding does not have to look them
     * up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mState;
        TextView mTitle;
        RecyclerView mRecyclerview;
        TextView mTvTime;
        TextView mTvPrice;
        TextView mAddress;
        TextView mTvState;
        TextView mTvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            mState = itemView.findViewById(R.id.state);
            mTitle = itemView.findViewById(R.id.title);
            mRecyclerview = itemView.findViewById(R.id.recyclerview);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mAddress = itemView.findViewById(R.id.address);
            mTvState = itemView.findViewById(R.id.tv_state);
            mTvDelete = itemView.findViewById(R.id.tv_delete);
        }
    }
    public interface OnItemClickListener {
        /**
         * Receives the order number of the row whose delete button was tapped.
         */
        void OnItemDeleteClick(String string);
    }
}
