/*
 * Backs a RecyclerView of chosen videos plus a trailing add tile, capped at selectMax rows. Each
 * video row gets a delete icon and a cover frame made on a background thread, either from a remote
 * stream via MediaMetadataRetriever or from a local file via ThumbnailUtils, and set on the UI
 * thread. Clicks on the add tile and on the delete icons go to one OnItemClickListener with a type
 * of 0 or 1. setData swaps the backing list and rebinds every row.
 */
package com.bririvia.bone.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bririvia.bone.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择视频的适配器
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {

    /**
     * ButterKnife.bind fills the two annotated fields from itemView through the matching
     * ViewBinder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.civ_head)
        ImageView civHead;
        @Bind(R.id.iv_del_img)
        ImageView ivDelete;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private Activity mContext;

    private OnItemClickListener onItemClickListener;
    /**
     * Upper bound on rows: below it one extra add tile is shown, and once it is reached the add
     * tile is gone.
     */
    private int selectMax = 9;

    private ArrayList<String> data;

    public VideoAdapter(Activity context, ArrayList<String> data) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.data = data;
    }

    @Override
    public VideoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the row's root gets no layout params from a parent, so the
        // layout_width and layout_height attributes in item_image are not applied.
        View view = mInflater.inflate(R.layout.item_image, null);

        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final VideoAdapter.MyViewHolder holder, final int position) {

        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.civHead.setImageResource(R.mipmap.icon_add_more);
            // Clearing the tag makes any cover load still running for a video this holder showed
            // before drop its result, since that load compares against its own token.
            holder.civHead.setTag(null);

            holder.civHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Type 0 signals the add tile; getAdapterPosition is read at click time,
                        // so the position includes changes made after binding.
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
                        // Type 1 signals deletion of the video at the holder's current position.
                        onItemClickListener.OnItemClick(holder.getAdapterPosition(), 1);
                    }
                }
            });


            // A fresh token is made on each bind, so a late result can check whether the holder
            // still shows this row; a rebind replaces the tag and the old bitmap is not set.
            final Object bindToken = new Object();
            holder.civHead.setTag(bindToken);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        //如果  data里面包含 http：x//  为网络视屏  截取封面方式   MediaMetadataRetriever

                        if (data.get(position).contains("http://")) {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                //setDataSource 第二个参数为 扩展HTTP协议报头字段的都重要用途。
                                retriever.setDataSource(data.get(position), new HashMap());
                                // Time 0 with OPTION_NEXT_SYNC takes the first sync frame at or
                                // after the start of the stream, which serves as the cover.
                                final Bitmap bitmap = retriever.getFrameAtTime(0,
                                        MediaMetadataRetriever.OPTION_NEXT_SYNC);
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (holder.civHead.getTag() == bindToken) {
                                            holder.civHead.setImageBitmap(bitmap);
                                        }
                                    }
                                });
                                retriever.release();
                            } catch (Exception ex) {
                                // On any failure while opening or reading the stream, the row
                                // keeps its current image and the thread ends; the finally block
                                // still releases the retriever.
                                return;
                            } finally {
                                try { retriever.release(); } catch (java.io.IOException e) { }
                            }

                        } else {

                            // For local files the thumbnail is created inside this UI-thread
                            // runnable, so the decoding runs on the main thread rather than the
                            // worker.
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //本地视频截取封面
                                    if (holder.civHead.getTag() == bindToken) {
                                        // MINI_KIND asks for the smaller standard thumbnail size;
                                        // the path comes from the position captured when the row
                                        // was bound.
                                        holder.civHead.setImageBitmap(ThumbnailUtils.createVideoThumbnail(data.get(position), MediaStore.Images.Thumbnails.MINI_KIND));
                                    }
                                }
                            });
                        }
                    } catch (Throwable e) {
                        throw e;  //The is exception  thrown  to the next method.(exception proprogation)
                    }
                }
            }).start();

        }


    }


    @Override
    public int getItemViewType(int position) {
        // Only the position equal to the list size is the add tile, e.g. with 3 videos positions 0
        // to 2 are videos and position 3 is the tile.
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    private boolean isShowAddItem(int position) {
        int size = data.size() == 0 ? 0 : data.size();
        return position == size;
    }


    @Override
    public int getItemCount() {
        // While the list is shorter than selectMax the count is size plus 1, so the add tile fits;
        // otherwise it is capped at selectMax and no tile shows. For example, 5 videos give 6 rows
        // and 9 or more give 9, and a null list gives 0.
        return data == null ? 0 : data.size() < selectMax ? data.size() + 1 : selectMax;
    }

    /**
     * 设置数据
     *
     * @param selectMedia
     */
    public void setData(ArrayList<String> selectMedia) {
        // The new list is kept as given, and notifyDataSetChanged rebinds every row, which starts
        // a new cover load for each video.
        data = selectMedia;
        notifyDataSetChanged();
    }


    /**
     * 自定义条目点击
     */
    public interface OnItemClickListener {
        /**
         * type is 0 when the add tile is clicked and 1 when a delete icon is clicked.
         */
        void OnItemClick(int position, int type);
    }

    public void setOnItemClickListener(OnItemClickListener onItemDelListener) {
        this.onItemClickListener = onItemDelListener;
    }

}
