package com.bririvia.bone.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.bririvia.bone.R;
import com.bririvia.bone.home.ShowBigImageActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows picked images in a RecyclerView followed by an add tile, up to selectMax slots.
 * getItemCount adds one slot after the images while fewer than selectMax exist, and
 * getItemViewType marks the slot at index data.size() as the add tile. Taps on the add tile and on
 * a delete icon go to OnItemClickListener with type 0 or 1. A tap on an image opens a full-screen
 * viewer with every path and the tapped index.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

    public static final int TYPE_CAMERA = 1;
    /**
     * 第二种view的type
     */
    public static final int TYPE_PICTURE = 2;
    private Context mContext;
    private final LayoutInflater mInflater;
    private ArrayList<ImageItem> data;
    /**
     * Caps the number of slots; once data holds 18 or more images, no add tile remains.
     */
    private int selectMax = 18;

    public ImageAdapter(Context context, ArrayList<ImageItem> data) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_image, null);

        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The add tile hides the delete icon and picture rows show it again, which matters because
        // recycled holders keep their last visibility.
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.civHead.setImageResource(R.mipmap.icon_add_more);
            //获取点击
            holder.civHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition is read at tap time, so it reflects any later inserts
                        // or removals; type 0 means the add tile.
                        onItemClickListener.OnItemClick(holder.getAdapterPosition(), 0);
                    }
                }
            });
            holder.ivDelete.setVisibility(View.GONE);

        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Type 1 means delete; this adapter only reports the position, and the
                        // listener does the removal.
                        onItemClickListener.OnItemClick(holder.getAdapterPosition(), 1);
                    }
                }
            });
            Glide.with(mContext).load(data.get(position).path).into(holder.civHead);

            holder.civHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collects every image path so the viewer can page through all of them,
                    // starting at the tapped position.
                    List<String> image = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        image.add(data.get(i).path);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("value", (Serializable) image);
                    mContext.startActivity(new Intent(mContext, ShowBigImageActivity.class).putExtras(bundle).putExtra("position", position));
                }
            });

        }

    }

    /**
     * 需要区分这个位置是否要显示加号
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    /**
     * 判断当前位置是否显示加号
     *
     * @param position
     * @return
     */
    private boolean isShowAddItem(int position) {
        // Example: with 3 images, positions 0 to 2 are pictures and position 3 is the add tile.
        int size = data.size() == 0 ? 0 : data.size();
        return position == size;
    }

    @Override
    public int getItemCount() {
        // Example: 3 images give 4 slots, 17 give 18, and 18 or more give exactly 18. At 18 or
        // more, position data.size() is never reached, so no add tile appears, and images after
        // the 18th are not shown.
        return data == null ? 0 : data.size() < selectMax ? data.size() + 1 : selectMax;
    }


    public void setData(ArrayList<ImageItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public ArrayList<ImageItem> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemDelListener) {
        this.onItemClickListener = onItemDelListener;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * type is 0 for the add tile and 1 for a delete tap.
         */
        void OnItemClick(int position, int type);


    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.civ_head)
        ImageView civHead;
        @Bind(R.id.iv_del_img)
        ImageView ivDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills civHead and ivDelete from the row view through the matching
            // ViewBinder.
            ButterKnife.bind(this, itemView);

        }
    }
}
