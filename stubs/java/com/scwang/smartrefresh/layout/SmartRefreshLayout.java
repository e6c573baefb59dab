// Stand-in for SmartRefreshLayout (library not served): a support SwipeRefreshLayout around one content view
// (pull to refresh, its spinner being the material header) that asks for more when the content is scrolled or
// dragged past its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private final int mTouchSlop;
    /** False while SwipeRefreshLayout's constructor adds its own spinner. */
    private boolean mReady;
    private View mContent;
    private RefreshHeader mRefreshHeader;
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableLoadmoreWhenContentNotFull;
    private boolean mLoading;
    private float mDownY;
    /** A drag asks for more at most once. */
    private boolean mDragAsked;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                } else {
                    finishRefresh(3000);
                }
            }
        });
        mReady = true;
    }

    /** A RefreshHeader child becomes the header; any other child becomes the content. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!mReady) {
            super.addView(child, index, params);
        } else if (child instanceof RefreshHeader) {
            setRefreshHeader((RefreshHeader) child);
        } else {
            if (mContent != null) {
                removeView(mContent);
            }
            mContent = child;
            super.addView(child, index, params);
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0) {
                            checkLoadmore();
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragAsked = false;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (!mDragAsked && mDownY - ev.getY() > mTouchSlop) {
                    mDragAsked = true;
                    checkLoadmore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Starts loading more when the content can't scroll further down. */
    private void checkLoadmore() {
        if (mLoading || mContent == null || isRefreshing() || mContent.canScrollVertically(1)) {
            return;
        }
        if (!mEnableLoadmoreWhenContentNotFull && !mContent.canScrollVertically(-1)) {
            return;
        }
        mLoading = true;
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        } else {
            finishLoadmore(2000);
        }
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        // The header is only stored here and is never added or drawn, so the spinner stays
        // SwipeRefreshLayout's own; SmartRefreshLayout shows the given header above the content.
        mRefreshHeader = header;
        return this;
    }

    /** The content never moves with the SwipeRefreshLayout spinner, so there is nothing to switch. */
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        return this;
    }

    /** Colors of the refresh spinner. */
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        // Unlike SmartRefreshLayout, where these colors paint the header and footer, here they
        // only color the SwipeRefreshLayout spinner.
        setColorSchemeResources(colorIds);
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    public SmartRefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enabled) {
        mEnableLoadmoreWhenContentNotFull = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        mLoading = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadmore();
            }
        }, delayed);
        return this;
    }
}
