/*
 * Lists second-level menu entries by joint name, highlights the chosen row and passes taps to a
 * CenterInterface listener.
 */
package com.bririvia.bone.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.bririvia.bone.R;
import com.bririvia.bone.base.BaseRecyclerHolder;
import com.bririvia.bone.base.BaseRecyclerViewAdapter;
import com.bririvia.bone.bean.JointsBean;
import com.bririvia.bone.interfaces.CenterInterface;

import java.util.List;

public class CenterMenuAdapter extends BaseRecyclerViewAdapter<JointsBean.DataBean.ChildrenBeanX>{

    /**
     * Index of the highlighted row; the first row until setPosition changes it.
     */
    private int checkedPosition = 0;
    private CenterInterface centerInterface;
    public CenterMenuAdapter(Context context, int layoutRes, List<JointsBean.DataBean.ChildrenBeanX> centerData) {
        super(context, layoutRes, centerData);

    }

    @Override
    protected void convert(BaseRecyclerHolder holder, final int position) {
        TextView textView = holder.getView(R.id.tv_center);

        JointsBean.DataBean.ChildrenBeanX beanX = items.get(position);

        textView.setText(beanX.getJointsName());
        // Other rows are set back to black because holders are reused.
        if (position == checkedPosition) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.payed));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.black));

        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed at bind time; the listener given to TextOnClick must be set
                // before any tap.
                centerInterface.centerMenu(position);
            }
        });
    }


    /**
     * Only stores the index; rows recolour when they are next bound.
     */
    public void setPosition(int position) {
        this.checkedPosition = position;

    }

    public void TextOnClick(CenterInterface listener) {
        centerInterface=listener;

    }

}
