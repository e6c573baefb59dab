/*
 * Builds, inside a vertical LinearLayout, a tab bar, a divider and a weighted container that holds
 * the caller's content view with a dimming mask and a panel holder stacked over it.
 * setDropDownMenu has to run before any tab can be tapped, because it creates every view that
 * addTab, switchMenu and closeMenu touch. The only state is mCurrentTabPosition. It is -1 while
 * closed, and otherwise it is the index of the open tab, which is also the index of its panel in
 * mPopupMenuViews. Tab clicks go to switchMenu, while mask taps and outside callers go to
 * closeMenu.
 */
package com.bririvia.bone.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tabs over a content view. Tapping a tab opens its panel over the content (behind it a
 * dimmed mask that closes the menu when tapped); tapping the open tab again closes it. Tabs and
 * panels are paired by index.
 */
public class DropDownMenu extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private LinearLayout mTabMenuView;
    private FrameLayout mPopupMenuViews;
    private View mMaskView;
    /**
     * -1 means closed; otherwise this index picks both the highlighted tab and the visible panel.
     */
    private int mCurrentTabPosition = -1;

    public DropDownMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Tabs and panels are matched by index, so the counts must agree. Otherwise getChildAt(i)
        // in switchMenu would find no panel for some tab.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        // A second call rebuilds every child from scratch and forgets any open tab.
        removeAllViews();
        mCurrentTabPosition = -1;
        float dp = getResources().getDisplayMetrics().density;

        mTabMenuView = new LinearLayout(getContext());
        mTabMenuView.setOrientation(HORIZONTAL);
        mTabMenuView.setBackgroundColor(Color.WHITE);
        // The tab bar is 44dp high; addTab gives each tab zero width with weight 1, so the tabs
        // share the width equally.
        addView(mTabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(44 * dp)));
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }
        View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#E0E0E0"));
        // The divider is 1dp but never under 1px: at density 0.4, rounding gives 0 and the max
        // lifts it to 1.
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(Math.round(dp), 1)));

        FrameLayout container = new FrameLayout(getContext());
        // Height 0 with weight 1 makes the container take all the height left under the tab bar
        // and divider.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        container.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The mask is added after the content and before the panel holder, so in the FrameLayout
        // it covers the content while the panels draw above it.
        mMaskView = new View(getContext());
        mMaskView.setBackgroundColor(Color.parseColor("#88888888"));
        mMaskView.setVisibility(GONE);
        mMaskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        container.addView(mMaskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mPopupMenuViews = new FrameLayout(getContext());
        mPopupMenuViews.setVisibility(GONE);
        container.addView(mPopupMenuViews, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A panel still attached elsewhere is detached first, because a view with a parent cannot
        // be added again. Every panel starts hidden so that switchMenu can show one.
        for (View popup : popupViews) {
            if (popup.getParent() != null) {
                ((ViewGroup) popup.getParent()).removeView(popup);
            }
            popup.setVisibility(GONE);
            mPopupMenuViews.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void addTab(String text, final int position) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(COLOR_NORMAL);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(position);
            }
        });
        mTabMenuView.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
    }

    private void switchMenu(int position) {
        // Tapping the tab that is already open closes it.
        if (mCurrentTabPosition == position) {
            closeMenu();
            return;
        }
        // Every tab is recolored and only the matching panel is shown, so moving straight from one
        // tab to another needs no close in between.
        for (int i = 0; i < mTabMenuView.getChildCount(); i++) {
            boolean open = i == position;
            ((TextView) mTabMenuView.getChildAt(i)).setTextColor(open ? COLOR_SELECTED : COLOR_NORMAL);
            mPopupMenuViews.getChildAt(i).setVisibility(open ? VISIBLE : GONE);
        }
        mPopupMenuViews.setVisibility(VISIBLE);
        mMaskView.setVisibility(VISIBLE);
        mCurrentTabPosition = position;
    }

    public boolean isShowing() {
        return mCurrentTabPosition != -1;
    }

    public void closeMenu() {
        // Returning early here also keeps a call made before setDropDownMenu from touching views
        // that don't exist yet.
        if (mCurrentTabPosition == -1) {
            return;
        }
        ((TextView) mTabMenuView.getChildAt(mCurrentTabPosition)).setTextColor(COLOR_NORMAL);
        // Only the current panel needs hiding, since switchMenu left the others GONE.
        mPopupMenuViews.getChildAt(mCurrentTabPosition).setVisibility(GONE);
        mPopupMenuViews.setVisibility(GONE);
        mMaskView.setVisibility(GONE);
        mCurrentTabPosition = -1;
    }
}
