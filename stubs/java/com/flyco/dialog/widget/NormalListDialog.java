// Stand-in for FlycoDialog's NormalListDialog (library not served): a titled list of items, each click going to the
// OnOperItemClickL (or dismissing when none is set).
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;
import com.flyco.dialog.widget.base.ItemsAdapter;

import java.util.ArrayList;

/**
 * Builds a title bar above the item list in code, and the rounded white background clips both to
 * its corners. Each item has an icon id; the String[] constructor gives every item zero, so those
 * rows show text only.
 */
public class NormalListDialog extends BaseDialog<NormalListDialog> {

    private final ArrayList<DialogMenuItem> mItems = new ArrayList<>();
    private String mTitle = "提示";
    private float mTitleTextSize = 16.5f;
    private int mTitleBgColor = Color.parseColor("#303030");
    private int mTitleTextColor = Color.WHITE;
    private int mItemPressColor = Color.parseColor("#ffcccccc");
    private int mItemTextColor = Color.parseColor("#303030");
    private float mItemTextSize = 15f;
    private float mCornerRadius = 5;
    private OnOperItemClickL mOnOperItemClickL;

    public NormalListDialog(Context context, ArrayList<DialogMenuItem> items) {
        super(context);
        mItems.addAll(items);
    }

    public NormalListDialog(Context context, String[] items) {
        super(context);
        for (String item : items) {
            mItems.add(new DialogMenuItem(item, 0));
        }
    }

    public NormalListDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalListDialog titleTextSize_SP(float sizeSp) {
        mTitleTextSize = sizeSp;
        return this;
    }

    public NormalListDialog titleBgColor(int color) {
        mTitleBgColor = color;
        return this;
    }

    public NormalListDialog titleTextColor(int color) {
        mTitleTextColor = color;
        return this;
    }

    public NormalListDialog itemPressColor(int color) {
        mItemPressColor = color;
        return this;
    }

    public NormalListDialog itemTextColor(int color) {
        mItemTextColor = color;
        return this;
    }

    public NormalListDialog itemTextSize(float sizeSp) {
        mItemTextSize = sizeSp;
        return this;
    }

    public NormalListDialog cornerRadius(float radiusDp) {
        mCornerRadius = radiusDp;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        mOnOperItemClickL = listener;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(cornerDrawable(Color.WHITE, mCornerRadius));
        root.setClipToOutline(true);

        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setTextSize(mTitleTextSize);
        title.setTextColor(mTitleTextColor);
        title.setBackgroundColor(mTitleBgColor);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setPadding(dp2px(18), dp2px(10), dp2px(18), dp2px(10));
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView list = new ListView(mContext);
        list.setAdapter(new ItemsAdapter(mContext, mItems, mItemTextColor, mItemTextSize, mItemPressColor,
                Gravity.CENTER_VERTICAL | Gravity.START));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, an item click only dismisses the dialog.
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                } else {
                    dismiss();
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
