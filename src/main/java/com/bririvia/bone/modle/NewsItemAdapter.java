/*
 * Binds NewsItemBean.DataBean entries to RecyclerView rows and forwards row clicks to an optional
 * listener. Binding stores each row's position as its view tag, and the adapter's own onClick
 * reads that tag back, so click handling depends on binding having run first.
 */
package com.bririvia.bone.modle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bririvia.bone.R;

import java.util.ArrayList;

public class NewsItemAdapter extends RecyclerView.Adapter<NewsItemAdapter.MyViewHolder>
        implements View.OnClickListener {

    private Context mContext;
    /**
     * Shared by reference with the caller, and must be non-null because getItemCount calls size on
     * it.
     */
    public ArrayList<NewsItemBean.DataBean> datas;

    private OnItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view , int position);
    }


    public NewsItemAdapter(Context context, ArrayList<NewsItemBean.DataBean> data){
        this.mContext=context;
        this.datas=data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, and the adapter itself is set as the click listener on each
        // new row.
        View v=View.inflate(mContext, R.layout.news_item,null);
        v.setOnClickListener(this);
        MyViewHolder myViewHolder=new MyViewHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        NewsItemBean.DataBean Bean=datas.get(position);
        // The tag is refreshed on every bind, so a recycled view reports its current position, not
        // the one it was created for.
        holder.itemView.setTag(position);
        holder.mTv_time.setText(Bean.getCreateTime());
        holder.mTv_title.setText(Bean.getTitle());
        // The bean's image value is appended to a fixed base address before Glide loads it into
        // the icon.
        Glide.with(mContext).load("http://files.newsapp.example/"+Bean.getImage()).into(holder.mIv_icon);

    }

    @Override
    public int getItemCount() {
       return datas.size();
    }
    @Override
    public void onClick(View v) {

        // With no listener set, clicks are ignored; the cast unboxes the Integer tag.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

     class MyViewHolder extends RecyclerView.ViewHolder {
       public ImageView mIv_icon;
       public TextView mTv_title,mTv_time;
       private View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mIv_icon=itemView.findViewById(R.id.mIv_icon);
            mTv_title=itemView.findViewById(R.id.mTv_title);
            mTv_time=itemView.findViewById(R.id.mTv_time);
            this.itemView=itemView;

        }

    }


}
