/*
 * Renders a list of joint names in which one row, chosen by index, is drawn in the payed colour
 * and all others in black. Taps on a row's text are forwarded to a GetCategoryInterface callback
 * with that row's index. The caller stores the highlighted index with setPosition and must refresh
 * the list itself, because the adapter sends no change notice.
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
import com.bririvia.bone.interfaces.GetCategoryInterface;

import java.util.List;

public class LeftMenuAdapter extends BaseRecyclerViewAdapter<JointsBean.DataBean> {

    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted before any
     * selection is made.
     */
    private int checkedPosition = 0;

    /**
     * TextOnClick must run before any row is tapped.
     */
    GetCategoryInterface face;


    public LeftMenuAdapter(Context context, int layoutId, List<JointsBean.DataBean> dataBean) {
        super(context, layoutId, dataBean);
    }

    @Override
    protected void convert(BaseRecyclerHolder holder, final int position) {
        TextView textView = holder.getView(R.id.tv_left);
        JointsBean.DataBean bean = items.get(position);
        textView.setText(bean.getJointsName());
        // Compares against the bound position, so only the row at checkedPosition gets the
        // highlight colour. Every other row is set back to black, which also clears the highlight
        // from a recycled row.
        if (position==checkedPosition){
            textView.setTextColor(ContextCompat.getColor(context,R.color.payed));
        }else {
            textView.setTextColor(ContextCompat.getColor(context,R.color.black));
        }
        // position is captured as final, so the callback receives the index this row had when it
        // was bound.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                face.onClick(position);
            }
        });
    }
    /**
     * Only stores the index; rows take on the new colour when they are next bound.
     */
    public void setPosition(int position){
        checkedPosition=position;
    }


    public void TextOnClick(GetCategoryInterface getCategoryInterface) {
        face = getCategoryInterface;
    }
}
