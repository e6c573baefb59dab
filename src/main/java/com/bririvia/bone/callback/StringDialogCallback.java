package com.bririvia.bone.callback;

import android.app.Activity;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;
import com.bririvia.bone.R;
import com.bririvia.bone.utils.MyProgressLoading;

/**
 * Delivers the raw body text and shows the loading dialog from the start of the request to its
 * end.
 */
public abstract class StringDialogCallback extends StringCallback {

    // Private on purpose: the callers' anonymous subclasses use their own mActivity and mContext.
    private final Activity mDialogActivity;
    private MyProgressLoading mDialog;

    public StringDialogCallback(Activity activity) {
        mDialogActivity = activity;
        if (activity != null) {
            mDialog = new MyProgressLoading(activity, R.style.DialogStyle);
        }
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        if (mDialog != null && !mDialog.isShowing() && !mDialogActivity.isFinishing()) {
            mDialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The activity's window is already gone.
            }
        }
    }
}
