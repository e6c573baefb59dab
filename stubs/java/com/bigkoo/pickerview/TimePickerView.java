// Stand-in for PickerView's TimePickerView (library not served): Android's DatePicker (year, month,
// day) and NumberPickers (hour, minute, second) in a dialog, calling back with the chosen Date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private final Style mStyle = new Style();
        private boolean[] mType = {true, true, true, true, true, true};
        private Calendar mDate;
        private Calendar mStartDate;
        private Calendar mEndDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            mType = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            mDate = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            mStartDate = startDate;
            mEndDate = endDate;
            return this;
        }

        public Builder setCancelText(String text) {
            mStyle.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            mStyle.submitText = text;
            return this;
        }

        public Builder setSubCalSize(int size) {
            mStyle.subCalSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            mStyle.outSideCancelable = cancelable;
            return this;
        }

        public Builder setSubmitColor(int color) {
            mStyle.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            mStyle.cancelColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            mStyle.titleBgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            mStyle.bgColor = color;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            mStyle.isDialog = isDialog;
            return this;
        }

        /** Wheel text, labels and cycling are the Android pickers' own; these are accepted as given. */
        public Builder setContentSize(int size) {
            // The size is ignored in this stub, whereas PickerView sets the wheel text size with
            // it.
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            // Nothing is applied here, whereas in PickerView true makes the wheels wrap from their
            // last value back to their first.
            return this;
        }

        public Builder setTitleColor(int color) {
            // The color is ignored here, as are the center and outer text colors below, whereas
            // PickerView applies them to the title and the wheel text.
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setTextColorOut(int color) {
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            // The labels are dropped in this stub, whereas PickerView shows each given string
            // beside its wheel.
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final OnTimeSelectListener mListener;
    private final boolean[] mType;
    private final DatePicker mDatePicker;
    /** Hour, minute and second pickers, null when not shown. */
    private final NumberPicker[] mTimePickers = new NumberPicker[3];
    private Calendar mDate = Calendar.getInstance();

    private static final NumberPicker.Formatter TWO_DIGITS = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            return String.format(Locale.US, "%02d", value);
        }
    };

    private static final int[] TIME_FIELDS = {Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private TimePickerView(Builder builder) {
        super(builder.mContext);
        mListener = builder.mListener;
        mType = builder.mType;
        LinearLayout pickers = new LinearLayout(mContext);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        if (mType[0] || mType[1] || mType[2]) {
            mDatePicker = new DatePicker(mContext, null, 0, android.R.style.Widget_DatePicker);
            if (builder.mEndDate != null) {
                mDatePicker.setMaxDate(builder.mEndDate.getTimeInMillis());
            }
            if (builder.mStartDate != null) {
                mDatePicker.setMinDate(builder.mStartDate.getTimeInMillis());
            }
            String[] spinners = {"year", "month", "day"};
            for (int i = 0; i < 3; i++) {
                int id = Resources.getSystem().getIdentifier(spinners[i], "id", "android");
                View spinner = id == 0 ? null : mDatePicker.findViewById(id);
                if (!mType[i] && spinner != null) {
                    spinner.setVisibility(View.GONE);
                }
            }
            pickers.addView(mDatePicker);
        } else {
            mDatePicker = null;
        }
        for (int i = 0; i < 3; i++) {
            if (mType[3 + i]) {
                mTimePickers[i] = new NumberPicker(mContext);
                mTimePickers[i].setMinValue(0);
                mTimePickers[i].setMaxValue(i == 0 ? 23 : 59);
                mTimePickers[i].setFormatter(TWO_DIGITS);
                pickers.addView(mTimePickers[i]);
            }
        }
        initDialog(createTopBar(builder.mStyle), pickers, builder.mStyle);
        setDate(builder.mDate != null ? builder.mDate : Calendar.getInstance());
    }

    /** Puts the pickers on this date (the date picker keeps it within the range). */
    public void setDate(Calendar date) {
        mDate = (Calendar) date.clone();
        if (mDatePicker != null) {
            mDatePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        }
        for (int i = 0; i < 3; i++) {
            if (mTimePickers[i] != null) {
                mTimePickers[i].setValue(date.get(TIME_FIELDS[i]));
            }
        }
    }

    /** Fields not shown keep the value of the date last set. */
    @Override
    protected void returnData(View clickView) {
        Calendar chosen = (Calendar) mDate.clone();
        if (mDatePicker != null) {
            chosen.set(Calendar.YEAR, mDatePicker.getYear());
            chosen.set(Calendar.DAY_OF_MONTH, 1);
            chosen.set(Calendar.MONTH, mDatePicker.getMonth());
            chosen.set(Calendar.DAY_OF_MONTH, Math.min(mDatePicker.getDayOfMonth(),
                    chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        for (int i = 0; i < 3; i++) {
            if (mTimePickers[i] != null) {
                chosen.set(TIME_FIELDS[i], mTimePickers[i].getValue());
            }
        }
        if (mListener != null) {
            mListener.onTimeSelect(chosen.getTime(), clickView);
        }
    }
}
