/*
 * Turns row taps and left swipes into calls on an OnItemClickListener. bindRow sets a row's click
 * handlers each time the row view is attached, and detaching resets its horizontal offset so that
 * a reused view doesn't come back shifted. The item touch listener passes every event to
 * handleSwipe, both while it decides whether to intercept and after it has, so the state set on
 * ACTION_DOWN carries through the whole gesture. Adapter positions are read when an event fires,
 * and NO_POSITION is ignored.
 */
package com.bririvia.bone.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bririvia.bone.R;
import com.bririvia.bone.inteface.OnItemClickListener;

/**
 * A RecyclerView whose rows report taps as onItemClick. A row is removed through onDeleteClick
 * either by swiping it left past a third of its width or by tapping its tv_delete view, if the
 * row has one. The listener decides what removal means.
 */
public class ItemRemoveRecyclerView extends RecyclerView {

    private OnItemClickListener mListener;
    /**
     * The leftward travel, in pixels, that a move must pass before it counts as a swipe.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * The row dragged in the current gesture, or null while no swipe has begun.
     */
    private View mSwipeView;

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRemoveRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // This runs again for every attach, including views reused for other items.
                bindRow(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setTranslationX(0);
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Once a swipe starts, returning true makes RecyclerView take the gesture, so
                // later events arrive in onTouchEvent below.
                return handleSwipe(e);
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                handleSwipe(e);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    private void bindRow(final View row) {
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at click time, since the row's adapter position can
                // change after it was bound.
                int position = getChildAdapterPosition(row);
                if (mListener != null && position != NO_POSITION) {
                    mListener.onItemClick(row, position);
                }
            }
        });
        View delete = row.findViewById(R.id.tv_delete);
        if (delete != null) {
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getChildAdapterPosition(row);
                    if (mListener != null && position != NO_POSITION) {
                        mListener.onDeleteClick(position);
                    }
                }
            });
        }
    }

    /**
     * Returns true once a horizontal swipe has started, so the row gets a cancel instead of a
     * click.
     */
    private boolean handleSwipe(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mSwipeView = null;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - mDownX;
                // A swipe starts only after the finger has gone left beyond the slop and moved
                // more sideways than vertically. The row chosen is the one under the down point,
                // which is null if the gesture began between rows.
                if (mSwipeView == null && dx < -mTouchSlop && Math.abs(dx) > Math.abs(e.getY() - mDownY)) {
                    mSwipeView = findChildViewUnder(mDownX, mDownY);
                }
                if (mSwipeView != null) {
                    // Math.min stops the row from moving right of its resting place; a finger back
                    // at dx = +20 leaves it at 0.
                    mSwipeView.setTranslationX(Math.min(dx, 0));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwipeView != null) {
                    View row = mSwipeView;
                    mSwipeView = null;
                    // The row snaps back before any delete is reported.
                    row.setTranslationX(0);
                    int position = getChildAdapterPosition(row);
                    // A delete needs the finger to end more than a third of the row's width left
                    // of its start. On a 1080px row, 400px counts and 300px doesn't, and a CANCEL
                    // never deletes.
                    boolean far = mDownX - e.getX() > row.getWidth() / 3f;
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && far && mListener != null
                            && position != NO_POSITION) {
                        mListener.onDeleteClick(position);
                    }
                    return true;
                }
                return false;
            default:
                // Other actions, such as extra pointers, stay claimed while a swipe is under way.
                return mSwipeView != null;
        }
    }
}
