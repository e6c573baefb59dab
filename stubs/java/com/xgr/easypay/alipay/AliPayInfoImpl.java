// Stand-in for EasyPay's AliPayInfoImpl (library not served): the Alipay order string.
package com.xgr.easypay.alipay;

import com.xgr.easypay.base.IPayInfo;

public class AliPayInfoImpl implements IPayInfo {

    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
