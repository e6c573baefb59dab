/*
 * Draws a column of letters spread evenly over the view's height and maps the finger's y position
 * onto the same slots. dispatchTouchEvent handles every touch itself. On down and move, it acts
 * only when the slot under the finger changes: it calls the listener, puts the letter in the
 * optional TextView and redraws with that letter highlighted. Up or cancel clears the highlight
 * and hides the TextView. mChoose holds the highlighted index, or -1 for none.
 */
package com.bririvia.bone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The letter bar beside a contact list: touching or dragging over it reports the letter under the
 * finger and shows it in the given TextView while the finger is down.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * The default list is A to Z followed by #, 27 slots in all, until setIndexText replaces it.
     */
    private List<String> mLetters = new ArrayList<String>(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
    private OnTouchingLetterChangedListener mListener;
    private TextView mTextDialog;
    private int mChoose = -1;
    private final Paint mPaint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    /**
     * Shows only these letters, e.g. the initials present in the list.
     */
    public void setIndexText(ArrayList<String> letters) {
        // Null becomes an empty list, which draws nothing and leaves touches to View's default
        // handling; the old highlight index is dropped because it may not fit the new list.
        mLetters = letters == null ? new ArrayList<String>() : letters;
        mChoose = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLetters.isEmpty()) {
            return;
        }
        int width = getWidth();
        // With integer division, a 550px bar holding 27 letters gives 20px slots and leaves 10px
        // unused at the bottom.
        int singleHeight = getHeight() / Math.max(mLetters.size(), 1);
        float textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        mPaint.setAntiAlias(true);
        // The text size is capped at the slot height so that letters don't overlap on a short bar.
        mPaint.setTextSize(Math.min(textSize, singleHeight));
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            mPaint.setFakeBoldText(i == mChoose);
            String letter = mLetters.get(i);
            float x = width / 2f - mPaint.measureText(letter) / 2f;
            // Each letter's baseline sits at the bottom of its slot.
            float y = singleHeight * i + singleHeight;
            canvas.drawText(letter, x, y, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mLetters.isEmpty() || getHeight() == 0) {
            return super.dispatchTouchEvent(event);
        }
        // The index is scaled over the full height, not by singleHeight, so it can differ slightly
        // from the drawn slots: on a 550px bar, y = 545 gives index 26 although drawn slot 26 ends
        // at 540. Casting truncates toward zero, so y = -5 still gives 0, while points further
        // outside give indexes that the range check drops.
        int index = (int) (event.getY() / getHeight() * mLetters.size());
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                if (index != mChoose && index >= 0 && index < mLetters.size()) {
                    String letter = mLetters.get(index);
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(letter);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(letter);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    mChoose = index;
                    invalidate();
                }
                break;
        }
        // The event is always consumed, so the moves and the up that follow a down keep arriving
        // here.
        return true;
    }
}
