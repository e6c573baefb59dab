// Stand-in for PickerView's OptionsPickerView (library not served): a one-column choice over Android's
// NumberPicker in a dialog, calling back with the chosen index.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context mContext;
        private final OnOptionsSelectListener mListener;
        private final Style mStyle = new Style();
        private int mLayoutRes;
        private CustomListener mCustomListener;
        private int mSelectOption;

        public Builder(Context context, OnOptionsSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        /** A top bar of the caller's own; customListener wires its buttons (returnData, dismiss). */
        public Builder setLayoutRes(int res, CustomListener customListener) {
            mLayoutRes = res;
            mCustomListener = customListener;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            mSelectOption = option1;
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

        public Builder setCancelColor(int color) {
            mStyle.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            mStyle.submitColor = color;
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

        /** Title, wheel text and divider look are the NumberPicker's own; these are accepted as given. */
        public Builder setTitleColor(int color) {
            // The color is dropped in this stub, whereas PickerView colors the title text with it;
            // setContentTextSize, setDividerColor and setTextColorCenter below likewise ignore
            // values that PickerView applies to the wheel text and divider.
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final OnOptionsSelectListener mListener;
    private final NumberPicker mPicker;
    private final int mSelectOption;

    private OptionsPickerView(Builder builder) {
        super(builder.mContext);
        mListener = builder.mListener;
        mSelectOption = builder.mSelectOption;
        mPicker = new NumberPicker(mContext);
        mPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPicker.setWrapSelectorWheel(false);
        View topBar;
        if (builder.mLayoutRes != 0) {
            topBar = LayoutInflater.from(mContext).inflate(builder.mLayoutRes, null);
            if (builder.mCustomListener != null) {
                builder.mCustomListener.customLayout(topBar);
            }
        } else {
            topBar = createTopBar(builder.mStyle);
        }
        initDialog(topBar, mPicker, builder.mStyle);
        setPicker(null);
    }

    /** The items, shown by IPickerViewData.getPickerViewText() or else toString(). */
    public void setPicker(List<T> options1Items) {
        int count = options1Items == null ? 0 : options1Items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            T item = options1Items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(0);
        mPicker.setMaxValue(texts.length - 1);
        mPicker.setDisplayedValues(texts);
        mPicker.setValue(Math.max(0, Math.min(mSelectOption, texts.length - 1)));
    }

    /** Calls the listener with the current choice (options2 and options3 are 0). */
    public void returnData() {
        returnData(null);
    }

    @Override
    protected void returnData(View clickView) {
        if (mListener != null) {
            mListener.onOptionsSelect(mPicker.getValue(), 0, 0, clickView);
        }
    }
}
