// Stand-in for EasyPay's AliPay (library not served): the Alipay channel, unreachable here, so it answers unpaid.
package com.xgr.easypay.alipay;

import com.xgr.easypay.base.UnpaidStrategy;

public class AliPay extends UnpaidStrategy<AliPayInfoImpl> {
}
