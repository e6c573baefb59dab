/*
 * Renders one surgery record per row: several text fields, a row of brand chips built during the
 * bind, and two four-column image grids. Each grid is backed by its own nested RecordImageAdapter.
 * Tapping a grid image opens ShowBigImageActivity with all of that grid's URLs, rewritten from
 * thumbnail to full-size paths, plus the tapped position. The tv_change_shoushu_info view is
 * hidden unless setCanchange supplied "0", and its taps reach the host through the base adapter's
 * child-click listener.
 */
package com.bririvia.bone.adapter;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.bone.R;
import com.bririvia.bone.home.ShowBigImageActivity;
import com.bririvia.bone.modle.OperationBean;

import java.util.ArrayList;

/**
 * 手术记录
 */

public class OperationInfoAdapter extends BaseQuickAdapter<OperationBean.DataBean.SurgeryBean, BaseViewHolder> {
    /**
     * Points at the brand container of the row bound most recently. It is reassigned on every
     * bind, so it is only meaningful inside convert.
     */
    LinearLayout contin;
    /**
     * A scratch list of brand company names shared by all rows; it is cleared at the start of each
     * bind so names from an earlier row do not pile up.
     */
    ArrayList<String> BrandName=new ArrayList<String>();

    public OperationInfoAdapter() {
        super(R.layout.item_operation_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperationBean.DataBean.SurgeryBean item) {
        helper.setText(R.id.tv_doctor_name, item.getDoctor());
        helper.setText(R.id.tv_time, item.getSurgeryTime());
        helper.setText(R.id.tv_anesthesia_type, item.getAnesthesiaName());
        helper.setText(R.id.tv_operation_name, item.getSurgeryName());
        helper.setText(R.id.tv_rulu, item.getApproach());

        helper.setText(R.id.tv_fisrt_zs, item.getFirstzs());
        helper.setText(R.id.tv_two_zs, item.getTwozs());

        contin=helper.getView(R.id.horizontalScrollViewItemContainer);

        //获取品牌厂家的值
        BrandName.clear();
        // Reads getBrand as a non-null list; an empty list produces no chips.
        for(int i=0;i<item.getBrand().size();i++) {
            String brandName = item.getBrand().get(i).getBrandCompany();
            BrandName.add(brandName);
        }
        // One LayoutParams instance is shared by every chip in the row: wrap-content size,
        // centered, with 20 px margins on the left and right.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity= Gravity.CENTER;
        layoutParams.setMargins(20,0,20,0);
        // Removing the old chips first stops a recycled row from showing the previous surgery's
        // brands next to the new ones.
        contin.removeAllViews();

        for(int i=0;i<BrandName.size();i++){
            TextView textView=new TextView(mContext);
            textView.setText(BrandName.get(i));
            textView.setPadding(2,0,2,4);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.textbrand));
            textView.setBackgroundResource(R.drawable.text_back_grey);
            textView.setLayoutParams(layoutParams);

            contin.addView(textView);
            contin.invalidate();
        }


        View view = helper.getView(R.id.tv_change_shoushu_info);

        // Only the value "0" leaves the view as it is; null or any other value hides it.
        if (!"0".equals(mCanchange)) {
            view.setVisibility(View.GONE);
        }
        // Registering the child id lets the host's OnItemChildClickListener receive taps on this
        // view, together with the row position.
        helper.addOnClickListener(R.id.tv_change_shoushu_info);

        RecyclerView rv = helper.getView(R.id.recyclerview);
        RecyclerView rv_x = helper.getView(R.id.recyclerview_xg);

        // Both a null list and an empty list leave the grid with no adapter, so a recycled row
        // shows no thumbnails from an earlier item.
        if(item.getImages()!=null){
            // 给recycler设置显示方式
            ArrayList<String> mImageVideoData = new ArrayList<>();
            GridLayoutManager manager = new GridLayoutManager(mContext, 4);
            rv.setLayoutManager(manager);
            if (item.getImages().size() > 0) {
                for (int i = 0; i < item.getImages().size(); i++) {
                    mImageVideoData.add("http://files.bone-app.example/" + item.getImages().get(i).getPath());
                }
                // A new nested adapter is created on every bind; the click listener below captures
                // both this adapter and this item.
                final RecordImageAdapter adapter = new RecordImageAdapter(mImageVideoData);
                rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapters, View view, int position) {
                        //图片预览
                        ArrayList<String> urls = new ArrayList<>();
                        for (int i = 0; i < item.getImages().size(); i++) {
                            {
                                // Each stored URL has "thumbnail" replaced by "imgs", so a path
                                // like a/thumbnail/x.jpg becomes a/imgs/x.jpg. The loop bound is
                                // the item's image count, which matches the adapter size because
                                // both come from the same list.
                                urls.add(adapter.getItem(i).replace("thumbnail", "imgs"));
                            }
                        }
                        mContext.startActivity(new Intent(mContext, ShowBigImageActivity.class)
                                .putExtra("value", urls)
                                .putExtra("position", position)
                        );
                    }
                });
            } else {
                // No images: the recycled card must not keep another surgery's grid.
                rv.setAdapter(null);
            }
        } else {
            rv.setAdapter(null);
        }

        // The second grid repeats the first one for getImagex, with its own adapter, URL list and
        // preview intent.
        if(item.getImagex()!=null){
            // 给recycler设置显示方式
            ArrayList<String> mImageVideoData = new ArrayList<>();
            GridLayoutManager manager = new GridLayoutManager(mContext, 4);
            rv_x.setLayoutManager(manager);
            if (item.getImagex().size() > 0) {
                for (int i = 0; i < item.getImagex().size(); i++) {
                    mImageVideoData.add("http://files.bone-app.example/" + item.getImagex().get(i).getPath());
                }
                final RecordImageAdapter adapter2 = new RecordImageAdapter(mImageVideoData);
                rv_x.setAdapter(adapter2);
                adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapters, View view, int position) {
                        //图片预览
                        ArrayList<String> urls = new ArrayList<>();
                        for (int i = 0; i < item.getImagex().size(); i++) {
                            {
                                urls.add(adapter2.getItem(i).replace("thumbnail", "imgs"));
                            }
                        }
                        mContext.startActivity(new Intent(mContext, ShowBigImageActivity.class)
                                .putExtra("value", urls)
                                .putExtra("position", position)
                        );
                    }
                });
            } else {
                // No images: the recycled card must not keep another surgery's grid.
                rv_x.setAdapter(null);
            }
        } else {
            rv_x.setAdapter(null);
        }
    }

    private String mCanchange;

    /**
     * Rows bound before this call use the earlier value; while the value is unset (null), the view
     * is hidden.
     */
    public void setCanchange(String canchange) {
        mCanchange = canchange;
    }
}
