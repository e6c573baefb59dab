/*
 * Shows shared doctors in a RecyclerView as square avatars with names, plus one trailing cell that
 * serves as an add control. The add cell sits at the position equal to the list size, so
 * getItemCount returns the size plus one and onBindViewHolder branches on that comparison. The add
 * cell reports type 0, and each doctor's delete icon reports type 1, to the listener from
 * setOnItemClickListener.
 */
package com.bririvia.bone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bririvia.bone.R;
import com.bririvia.bone.modle.ShareListBean;
import com.bririvia.bone.utils.UIUtils;

import java.util.List;

public class AddShareAdapter extends RecyclerView.Adapter<AddShareAdapter.MyshareViewHolder> {

    private final Context mContext;
    private List<ShareListBean.DataBean> mItemShareList;
    /**
     * Pixel side of each avatar, screen width divided by six: 720 pixels wide gives 120.
     */
    private final int mWighth;
    private final LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * When true, binding hides the add cell's image and all delete icons.
     */
    private boolean mIsGonedd = false;
    private String mDoctorName;

    public interface OnItemClickListener{
        void OnItemClick(int position,int type);
    }

    public AddShareAdapter(Context context,List<ShareListBean.DataBean> itemShareList){
        mContext = context;
        this.mItemShareList = itemShareList;
        int screenWidth = UIUtils.getScreenWidth(context);
        mWighth = screenWidth/6;

        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public MyshareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // No parent is given, so the inflater ignores the item root's layout attributes.
        View view = mInflater.inflate(R.layout.item_doctor_share, null);
        return new MyshareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyshareViewHolder holder, int position) {

        ViewGroup.LayoutParams layoutParams = holder.mIv_head.getLayoutParams();
        layoutParams.height = mWighth;
        layoutParams.width = mWighth;
        if(position == mItemShareList.size()){

            holder.mIv_head.setImageResource(R.mipmap.icon_add_more);
            holder.mIv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(v != null){
                        // getAdapterPosition is read on tap instead of capturing position, which
                        // can be stale after items move.
                        mOnItemClickListener.OnItemClick(holder.getAdapterPosition(),0);
                    }
                }
            });
            holder.mIv_del.setVisibility(View.GONE);
            // The add cell shows only its image; a reused holder gets its label back in the member
            // branch.
            holder.mtv_name.setVisibility(View.GONE);
            if(mIsGonedd){
                holder.mIv_head.setVisibility(View.GONE);
            }

        }else {
            holder.mIv_head.setVisibility(View.VISIBLE);
            holder.mtv_name.setVisibility(View.VISIBLE);

            // The portrait path follows a fixed base address; the default head image shows if
            // loading fails.
            Glide.with(mContext).load("http://files.example/" + mItemShareList.get(position).getPortrait()).error(R.mipmap.deflut_head).into(holder.mIv_head);
           if(mIsGonedd){
               holder.mIv_del.setVisibility(View.GONE);
           }else {
               holder.mIv_del.setVisibility(View.VISIBLE);
           }
            // Overwrites an add-cell listener a reused holder may still hold, making avatar taps
            // do nothing.
            holder.mIv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            holder.mIv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(v != null){
                        mOnItemClickListener.OnItemClick(holder.getAdapterPosition(),1);
                    }
                }
            });
        }
        if(position != mItemShareList.size()){
            mDoctorName=mItemShareList.get(position).getDoctorName();
        }else {
            // The label is empty for the add cell even though it is hidden.
            mDoctorName="";
        }
        holder.mtv_name.setText(mDoctorName);

    }

    @Override
    public int getItemCount() {
        if(mItemShareList != null){
            // One more than the list for the add cell; a null list counts as just that cell.
            return mItemShareList.size()+1;
        }
        return 1;
    }

    /**
     * Stores the given list itself and rebinds every cell.
     */
    public void setData(List<ShareListBean.DataBean> data) {
        this.mItemShareList = data;
        notifyDataSetChanged();
    }



        class MyshareViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIv_head;
        private final ImageView mIv_del;
        private final TextView mtv_name;

        public MyshareViewHolder(View itemView) {
            super(itemView);
            mIv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            mIv_del = (ImageView) itemView.findViewById(R.id.iv_del_img);
            mtv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 设置按钮是否隐藏
     * @param reslut
     */
    public void setIsGoneAdd_Del(boolean reslut){
      // Takes effect when cells are next bound; no change is notified here.
      mIsGonedd =  reslut;
    }
}
