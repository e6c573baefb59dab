// Stand-in for EasyPay's IPayCallback (library not served): how a payment ended.
package com.xgr.easypay.callback;

public interface IPayCallback {

    void success();

    void failed();

    void cancel();
}
