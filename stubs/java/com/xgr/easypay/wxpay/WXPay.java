// Stand-in for EasyPay's WXPay (library not served): the WeChat Pay channel, unreachable here, so it answers unpaid.
package com.xgr.easypay.wxpay;

import android.app.Activity;

import com.xgr.easypay.base.UnpaidStrategy;

public class WXPay extends UnpaidStrategy<WXPayInfoImpli> {

    private static WXPay sInstance;
    private String mAppId;

    private WXPay() {
    }

    public static synchronized WXPay getInstance(Activity activity, String appId) {
        if (sInstance == null) {
            sInstance = new WXPay();
        }
        sInstance.mAppId = appId;
        return sInstance;
    }
}
