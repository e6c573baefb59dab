// Stand-in part of EasyPay (library not served): no payment channel can be reached here, so every payment ends
// unpaid: the callback's failed() runs on the main thread, success() never.
package com.xgr.easypay.base;

import android.app.Activity;

import com.xgr.easypay.callback.IPayCallback;

public abstract class UnpaidStrategy<T extends IPayInfo> implements IPayStrategy<T> {

    @Override
    public final void pay(Activity activity, T payInfo, final IPayCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.failed();
            }
        });
    }
}
