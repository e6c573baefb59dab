// Stand-in helper for FlycoDialog's list dialogs (library not served): one text row per item, icon at its start.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.flyco.dialog.entity.DialogMenuItem;

import java.util.List;

/**
 * Reuses a recycled TextView and sets all of its row properties again. Each row is 48 dp tall with
 * 18 dp side padding, and a zero icon id leaves the start icon empty.
 */
public class ItemsAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<DialogMenuItem> mItems;
    private final int mTextColor;
    private final float mTextSize;
    private final int mPressColor;
    private final int mGravity;

    public ItemsAdapter(Context context, List<DialogMenuItem> items, int textColor, float textSizeSp, int pressColor, int gravity) {
        mContext = context;
        mItems = items;
        mTextColor = textColor;
        mTextSize = textSizeSp;
        mPressColor = pressColor;
        mGravity = gravity;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        DialogMenuItem item = mItems.get(position);
        float density = mContext.getResources().getDisplayMetrics().density;
        tv.setText(item.mOperName);
        tv.setTextColor(mTextColor);
        tv.setTextSize(mTextSize);
        tv.setGravity(mGravity);
        tv.setCompoundDrawablesWithIntrinsicBounds(item.mResId, 0, 0, 0);
        tv.setCompoundDrawablePadding((int) (10 * density));
        tv.setPadding((int) (18 * density), 0, (int) (18 * density), 0);
        tv.setBackground(BaseDialog.pressDrawable(Color.TRANSPARENT, mPressColor));
        tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        return tv;
    }
}
