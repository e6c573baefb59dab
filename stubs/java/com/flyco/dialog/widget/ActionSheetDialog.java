// Stand-in for FlycoDialog's ActionSheetDialog (library not served): a sheet at the bottom of the screen with an
// optional title, the items and a cancel button; item clicks go to the OnOperItemClickL (or dismiss).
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
 * Builds its views in code: a rounded sheet holding the optional title, a divider and the item
 * list, then a separate cancel row 8 dp below it. Corners, colours, item text size and the cancel
 * text are fixed here; only the title's text, size and visibility can be set.
 */
public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {

    private final ArrayList<DialogMenuItem> mItems = new ArrayList<>();
    private String mTitle = "提示";
    private float mTitleTextSize = 14.5f;
    private boolean mIsTitleShow = true;
    private OnOperItemClickL mOnOperItemClickL;

    /** @param animateView the view the sheet would animate behind it; not animated here */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        for (String item : items) {
            mItems.add(new DialogMenuItem(item, 0));
        }
        mWidthScale = 1f;
        mGravity = Gravity.BOTTOM;
    }

    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float sizeSp) {
        mTitleTextSize = sizeSp;
        return this;
    }

    public ActionSheetDialog isTitleShow(boolean show) {
        mIsTitleShow = show;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        mOnOperItemClickL = listener;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp2px(10), dp2px(10), dp2px(10), dp2px(10));

        LinearLayout sheet = new LinearLayout(mContext);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(cornerDrawable(Color.parseColor("#F2FFFFFF"), 5));
        root.addView(sheet, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (mIsTitleShow) {
            TextView title = new TextView(mContext);
            title.setText(mTitle);
            title.setTextSize(mTitleTextSize);
            title.setTextColor(Color.parseColor("#8F8F8F"));
            title.setGravity(Gravity.CENTER);
            title.setPadding(dp2px(10), dp2px(12), dp2px(10), dp2px(12));
            sheet.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View divider = new View(mContext);
            divider.setBackgroundColor(Color.parseColor("#D7D7D9"));
            sheet.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        ListView list = new ListView(mContext);
        list.setAdapter(new ItemsAdapter(mContext, mItems, Color.parseColor("#44A2FF"), 17.5f,
                Color.parseColor("#ffcccccc"), Gravity.CENTER));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, an item click only dismisses the sheet.
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                } else {
                    dismiss();
                }
            }
        });
        sheet.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(mContext);
        cancel.setText("取消");
        cancel.setTextSize(17.5f);
        cancel.setTextColor(Color.parseColor("#44A2FF"));
        cancel.setGravity(Gravity.CENTER);
        cancel.setBackground(cornerDrawable(Color.WHITE, 5));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48));
        lp.topMargin = dp2px(8);
        root.addView(cancel, lp);
        return root;
    }
}
