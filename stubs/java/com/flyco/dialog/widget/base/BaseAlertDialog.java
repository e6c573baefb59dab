// Stand-in for FlycoDialog's BaseAlertDialog (library not served): title, content and one to three buttons, each
// button calling its OnBtnClickL (or dismissing when it has none).
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {

    protected String mTitle = "温馨提示";
    protected int mTitleTextColor = Color.parseColor("#333333");
    protected float mTitleTextSize = 17.5f;
    protected boolean mIsTitleShow = true;
    protected int mTitleGravity = Gravity.CENTER_VERTICAL | Gravity.START;
    protected String mContent;
    protected int mContentGravity = Gravity.CENTER_VERTICAL | Gravity.START;
    protected int mContentTextColor = Color.parseColor("#383838");
    protected float mContentTextSize = 15f;
    protected int mBtnNum = 2;
    protected String[] mBtnTexts = {"取消", "确定", "继续"};
    protected int[] mBtnTextColors = {Color.parseColor("#8a000000"), Color.parseColor("#8a000000"), Color.parseColor("#8a000000")};
    protected float[] mBtnTextSizes = {15f, 15f, 15f};
    protected int mBtnPressColor = Color.parseColor("#E3E3E3");
    protected int mDividerColor = Color.parseColor("#DCDCDC");
    protected int mBgColor = Color.WHITE;
    protected float mCornerRadius = 3;
    /** Buttons as plain texts at the end of one row instead of equal cells under a divider. */
    protected boolean mButtonsAtEnd;
    private OnBtnClickL[] mBtnClickLs = new OnBtnClickL[3];

    public BaseAlertDialog(Context context) {
        super(context);
    }

    public T title(String title) {
        mTitle = title;
        return self();
    }

    public T titleTextColor(int color) {
        mTitleTextColor = color;
        return self();
    }

    public T titleTextSize(float sizeSp) {
        mTitleTextSize = sizeSp;
        return self();
    }

    public T isTitleShow(boolean show) {
        mIsTitleShow = show;
        return self();
    }

    public T content(String content) {
        mContent = content;
        return self();
    }

    public T contentGravity(int gravity) {
        mContentGravity = gravity;
        return self();
    }

    public T contentTextColor(int color) {
        mContentTextColor = color;
        return self();
    }

    public T contentTextSize(float sizeSp) {
        mContentTextSize = sizeSp;
        return self();
    }

    public T btnNum(int num) {
        // An out-of-range count is clamped, so btnNum(5) gives three buttons and btnNum(0) gives
        // one; the library throws IllegalStateException for counts outside 1 to 3.
        mBtnNum = Math.max(1, Math.min(3, num));
        return self();
    }

    /** Texts of the buttons, left to right. */
    public T btnText(String... texts) {
        // Texts past the third are dropped silently and an empty call changes nothing, while the
        // library throws IllegalStateException when given none or more than three.
        for (int i = 0; i < texts.length && i < 3; i++) {
            mBtnTexts[i] = texts[i];
        }
        return self();
    }

    public T btnTextColor(int... colors) {
        for (int i = 0; i < colors.length && i < 3; i++) {
            mBtnTextColors[i] = colors[i];
        }
        return self();
    }

    public T btnTextSize(float... sizesSp) {
        for (int i = 0; i < sizesSp.length && i < 3; i++) {
            mBtnTextSizes[i] = sizesSp[i];
        }
        return self();
    }

    public T btnPressColor(int color) {
        mBtnPressColor = color;
        return self();
    }

    public T dividerColor(int color) {
        mDividerColor = color;
        return self();
    }

    public T bgColor(int color) {
        mBgColor = color;
        return self();
    }

    public T cornerRadius(float radiusDp) {
        mCornerRadius = radiusDp;
        return self();
    }

    /** Listeners of the buttons, left to right. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        mBtnClickLs = new OnBtnClickL[3];
        for (int i = 0; i < listeners.length && i < 3; i++) {
            mBtnClickLs[i] = listeners[i];
        }
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(cornerDrawable(mBgColor, mCornerRadius));

        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setTextColor(mTitleTextColor);
        title.setTextSize(mTitleTextSize);
        title.setGravity(mTitleGravity);
        title.setPadding(dp2px(20), dp2px(15), dp2px(20), 0);
        title.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView content = new TextView(mContext);
        content.setText(mContent);
        content.setTextColor(mContentTextColor);
        content.setTextSize(mContentTextSize);
        content.setGravity(mContentGravity);
        content.setMinHeight(dp2px(68));
        content.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(15));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (!mButtonsAtEnd) {
            View divider = new View(mContext);
            divider.setBackgroundColor(mDividerColor);
            root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        for (int i = 0; i < mBtnNum; i++) {
            if (i > 0 && !mButtonsAtEnd) {
                View divider = new View(mContext);
                divider.setBackgroundColor(mDividerColor);
                buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            buttons.addView(createButton(i), mButtonsAtEnd
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2px(45))
                    : new LinearLayout.LayoutParams(0, dp2px(45), 1));
        }
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private TextView createButton(final int index) {
        TextView button = new TextView(mContext);
        button.setText(mBtnTexts[index]);
        button.setTextColor(mBtnTextColors[index]);
        button.setTextSize(mBtnTextSizes[index]);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp2px(15), 0, dp2px(15), 0);
        button.setBackground(pressDrawable(Color.TRANSPARENT, mBtnPressColor));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBtnClickLs[index] != null) {
                    mBtnClickLs[index].onBtnClick();
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }
}
