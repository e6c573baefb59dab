/*
 * Backs a ListView of anesthesia choices whose source list mixes List1Bean entries, drawn with a
 * radio image, and String entries, drawn as text only. A row shows as selected through each
 * List1Bean's check flag or through clickTemp, which is set by setSeclection. clickTemp and a
 * static flag set by select() together decide whether row text becomes tappable. Tapping that text
 * opens an OptionsPickerView over anesthesiaData; picking an option writes its name into the
 * tapped TextView and passes its uid to the onClickId callback, which must be assigned first.
 */
package com.bririvia.bone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bririvia.bone.R;
import com.bririvia.bone.home.PatientOperationCaseActivity;
import com.bririvia.bone.modle.AnesthesiaBean;

import java.util.ArrayList;
import java.util.List;

/*麻醉方式listview的适配器*/
public class MaZuiAdapter extends BaseAdapter {
    /**
     * Index of the row chosen by the caller; -1 means none. setSeclection only stores it, so rows
     * show the change after the next rebind.
     */
    private int clickTemp = -1;
    Context context;
    /**
     * Raw list; getView styles List1Bean and String entries, and entries of any other type go
     * through neither branch.
     */
    List dataBean;
    List<AnesthesiaBean.DataBean.ListjmBean> anesthesiaData;
    /**
     * UIDs that decide which anesthesiaData name a String row shows.
     */
    ArrayList<String> anesth;


    private OptionsPickerView mOpv;
    /**
     * Uid of the last option picked in the picker.
     */
    String mAnesthesiaId;
    public MaZuiAdapter(PatientOperationCaseActivity patientOperationCaseActivity, List mAnesthesiaData, List<AnesthesiaBean.DataBean.ListjmBean> anesthesiaData,ArrayList<String> anesth) {
        this.context = patientOperationCaseActivity;
        this.dataBean = mAnesthesiaData;
        this.anesthesiaData =anesthesiaData;
        this.anesth = anesth;
    }

    /**
     * Static, so one select() call affects every MaZuiAdapter instance. Together with clickTemp it
     * gates the tappable text.
     */
    static boolean mazuiClick = false;

    public static void select(boolean setSelect) {
        mazuiClick = setSelect;
    }

    public void setSeclection(int position) {
        clickTemp = position;
    }

    @Override
    public int getCount() {
        return dataBean.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // View recycling: the views are inflated and cached in a Holder once, then reused through
        // the tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.item_mazui, null);
            holder.tv = convertView.findViewById(R.id.tv_mazui);
            holder.tv.setEnabled(false);
            holder.tv.setClickable(false);
            holder.rb_all_anesthesia = convertView.findViewById(R.id.rb_all_anesthesiaS);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        if (dataBean.get(position) instanceof AnesthesiaBean.DataBean.List1Bean) {
            final AnesthesiaBean.DataBean.List1Bean bean = (AnesthesiaBean.DataBean.List1Bean) dataBean.get(position);
            if (dataBean != null && dataBean.size() > 0) {
                // The radio image shows as selected when the bean is flagged as checked or is the
                // row chosen through clickTemp; every other row gets the normal image.
                if (bean.isCheck()) {
                    holder.rb_all_anesthesia.setBackgroundResource(R.mipmap.patient_sex_selected);
                } else {
                    if (clickTemp == position) {
                        holder.rb_all_anesthesia.setBackgroundResource(R.mipmap.patient_sex_selected);
                    } else {
                        holder.rb_all_anesthesia.setBackgroundResource(R.mipmap.patient_sex_normal);
                    }
                }
            }
            holder.rb_all_anesthesia.setVisibility(View.VISIBLE);
            holder.tv.setText(bean.getAnesthesiaName());
            // Each branch disables the text again, so a recycled view that was made tappable
            // earlier starts out non-tappable.
            holder.tv.setEnabled(false);
            holder.tv.setClickable(false);
            Log.i("", "onItemClicddk: 不能点击");
        } else if (dataBean.get(position) instanceof String) {
            holder.tv.setEnabled(false);
            holder.tv.setClickable(false);

            holder.rb_all_anesthesia.setVisibility(View.GONE);
            holder.tv.setText((String) dataBean.get(position));
            // Every anesthesiaData entry whose uid appears in anesth overwrites the text, so with
            // several matches the last one in list order is shown. With no match, the String
            // itself stays.
            for (int i = 0; i < anesthesiaData.size(); i++) {
                if (anesth.contains(anesthesiaData.get(i).getUid())){
                    holder.rb_all_anesthesia.setVisibility(View.GONE);
                    holder.tv.setText(anesthesiaData.get(i).getAnesthesiaName());
                }
            }
        }
        // The test uses clickTemp and the static flag, not this row's position, so while it holds,
        // every row bound in this pass gets tappable text. For example, with 5 entries clickTemp
        // must be 3.
        if (clickTemp == dataBean.size()-2 && mazuiClick) {
            final Holder finalHolder = holder;
            holder.tv.setEnabled(true);
            holder.tv.setClickable(true);
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("", "onItemClicddk: 下拉菜单");
                    // An empty option list opens no picker, so options1 always has an entry to
                    // index.
                    if (anesthesiaData.size()>0) {
                        initOptionPicker(finalHolder.tv);
                    }
                }
            });

        }
        return convertView;
    }

    /**
     * Caches a row's radio image and text view so findViewById runs only when a view is first
     * inflated.
     */
    class Holder {
        ImageView rb_all_anesthesia;
        TextView tv;
    }
    /**
     * A new picker is built on each tap, with the first option preselected.
     */
    private void initOptionPicker(final TextView tv) {

        mOpv = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes anesthesiaData, the same list passed to setPicker, so the uid
                // and the name both come from the chosen entry.
                mAnesthesiaId = anesthesiaData.get(options1).getUid();
                tv.setText(anesthesiaData.get(options1).getAnesthesiaName());
                onClickId.clickId(mAnesthesiaId);
            }
        })
                .setContentTextSize(16)
                .setDividerColor(0xFFcccccc)
                .setSelectOptions(0)
                .setBgColor(Color.WHITE)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(0xFFcccccc)
                .setCancelColor(0xFF888888)
                .setSubmitColor(0xFF888888)
                .setTextColorCenter(0xFFcccccc)
                .setTextColorCenter(context.getResources().getColor(R.color.colorPrimary))
                .build();
        mOpv.setPicker(anesthesiaData);
        mOpv.show();
        Log.i("", "onItemClicddk: 展示");
    }


    /**
     * Callback that receives the uid of the anesthesia option chosen in the picker.
     */
    public interface OnClickId {
        void clickId(String anesthesiaId);
    }

    /**
     * Public field the owner assigns; it is called on every picker confirmation.
     */
    public OnClickId onClickId;


}
