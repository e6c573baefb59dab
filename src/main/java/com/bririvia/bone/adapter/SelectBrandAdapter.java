/*
 * Shows brand companies in a BaseAdapter list. Each tap toggles a brand's checked flag, restyles
 * its text, and adds or removes the brand name and id in two caller-supplied lists. After every
 * tap both full lists go to the OnclickId callback, which is held in a static field and set
 * through setOnclickId. Row appearance is rebuilt from the bean's flag on each getView call, so
 * recycled rows follow the data rather than earlier taps.
 */
package com.bririvia.bone.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvia.bone.R;
import com.bririvia.bone.home.SelectBrandActivity;
import com.bririvia.bone.interfaces.OnclickId;
import com.bririvia.bone.modle.BrandBean;

import java.util.ArrayList;
import java.util.List;

public class SelectBrandAdapter extends BaseAdapter {

    List<String> ListBrandId = new ArrayList<>();
    List<String> ListBrandName = new ArrayList<>();
    Context context;
    List<BrandBean.DataBean> dataBeans;
    /**
     * Replaced by the caller's list in the constructor, so this initial empty list is not the one
     * that gets changed.
     */
    ArrayList<String> select = new ArrayList<>();
    ArrayList<String> selectId = new ArrayList<>();
    /**
     * Static, so one listener is shared by every adapter instance; it must be set through
     * setOnclickId before the first tap, because onClick calls it directly.
     */
    static OnclickId onclickId;

    static StringBuilder sb;
    StringBuilder sb2;

    public SelectBrandAdapter(SelectBrandActivity selectBrandActivity, List<BrandBean.DataBean> mBrandData, ArrayList<String> selectBrands, ArrayList<String> selectId) {
        context = selectBrandActivity;
        dataBeans = mBrandData;
        select = selectBrands;
        this.selectId = selectId;
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return dataBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final Holder holder;
        // View holder pattern: a row is inflated and its holder stored in the tag only when no
        // recycled view is given; otherwise the stored holder is reused.
        if (view == null) {
            holder = new Holder();
            view = View.inflate(context, R.layout.item_select_brand, null);
            holder.tv_brand = (TextView) view.findViewById(R.id.tv_brand);
            view.setTag(holder);
        } else {
            holder = (SelectBrandAdapter.Holder) view.getTag();
        }
        final BrandBean.DataBean bean = dataBeans.get(i);
        holder.tv_brand.setText(bean.getBrandCompany());
        if (bean.isChecked()) {
            holder.tv_brand.setBackgroundResource(R.drawable.icon_select_brand);
            holder.tv_brand.setTextColor(ContextCompat.getColor(context, R.color.blue));
        } else {
            holder.tv_brand.setBackgroundResource(R.drawable.icon_unselect_brand);
            holder.tv_brand.setTextColor(ContextCompat.getColor(context, R.color.text_base_black));
        }

        // A new listener is attached on every bind and replaces the one from the row's previous
        // position, so a tap acts on the bean now shown.
        holder.tv_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isChecked = bean.isChecked();
                bean.setChecked(!isChecked);
                String brandName = bean.getBrandCompany();
                String id = bean.getBrandId();
                // isChecked holds the state before the flip, so true means the brand is being
                // deselected.
                if (isChecked) {
                    holder.tv_brand.setBackgroundResource(R.drawable.icon_unselect_brand);
                    holder.tv_brand.setTextColor(ContextCompat.getColor(context, R.color.text_base_black));
                    // remove drops only the first equal entry, so two brands sharing a name or an
                    // id would leave one copy in the list.
                    select.remove(brandName);
                    selectId.remove(id);
                } else {
                    holder.tv_brand.setBackgroundResource(R.drawable.icon_select_brand);
                    holder.tv_brand.setTextColor(ContextCompat.getColor(context, R.color.blue));
                    select.add(brandName);
                    selectId.add(id);
                }
                onclickId.name(select);
                onclickId.brand(selectId);
            }
        });
        return view;
    }

    class Holder {
        TextView tv_brand;
    }

    /**
     * Joins the list with commas and no trailing comma, e.g. ["a","b","c"] gives "a,b,c"; a null
     * or empty list yields "". The result is only logged and kept in the static sb.
     */
    public void listToString1(List<String> list) {
        sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sb.append(list.get(i) + ",");
                } else {
                    sb.append(list.get(i));
                }
            }
        }
        Log.i("", "listToString1: " + sb.toString());
    }

    public static void setOnclickId(OnclickId onclickIds) {
        onclickId = onclickIds;
    }
}
