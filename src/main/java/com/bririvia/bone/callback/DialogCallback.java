package com.bririvia.bone.callback;

import android.app.Activity;

import com.lzy.okgo.request.base.Request;
import com.bririvia.bone.R;
import com.bririvia.bone.utils.MyProgressLoading;

/**
 * A JsonCallback that shows the loading dialog from the start of the request to its end.
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {

    // Private on purpose: the callers' anonymous subclasses use their own mActivity and mContext.
    private final Activity mDialogActivity;
    private MyProgressLoading mDialog;

    public DialogCallback(Activity activity) {
        super();
        mDialogActivity = activity;
        if (activity != null) {
            mDialog = new MyProgressLoading(activity, R.style.DialogStyle);
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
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
