package com.bririvia.bone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvia.bone.R;
import com.bririvia.bone.modle.FriendList;
import com.bririvia.bone.utils.GlideImageLoader;

import java.util.List;

/**
 * Shows a list of friends with a name, a content text and a head image in a RecyclerView. The list
 * stays empty until setData supplies data. setData and removeItem both redraw every row with
 * notifyDataSetChanged, and getData hands back the same list the adapter reads from.
 */
public class FriendAddAdapter extends RecyclerView.Adapter<FriendAddAdapter.MyViewHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Stays null until setData runs; getItemCount treats null as zero rows, so no row is bound
     * before then.
     */
    private List<FriendList.DataBean> mData;

    public FriendAddAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_friend, parent, false);

        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.name.setText(mData.get(position).getUserName());
        holder.type.setText(mData.get(position).getContent());
        // The portrait value is a path that is appended to a fixed base address before the
        // head-image loader fetches it.
        GlideImageLoader.onDisplayHeadImage(mContext, holder.mIv, "http://files.media-host.example/" + mData.get(position).getPortrait());

    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<FriendList.DataBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Removes by index from the list reference given to setData, so the caller's list shrinks too;
     * an index outside the list makes List.remove throw IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public List<FriendList.DataBean> getData() {
        return mData;
    }


    /**
     * Looks each child view up once per inflated row, so onBindViewHolder can reuse the references
     * on every later bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView agree;
        public TextView name;
        public TextView type;
        public LinearLayout layout;
        public ImageView mIv;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            type = (TextView) itemView.findViewById(R.id.tv_type);
            agree = (TextView) itemView.findViewById(R.id.tv_agree);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            mIv = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
