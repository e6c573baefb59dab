// Stand-in for EasyPay's IPayInfo (library not served): the order data of one payment channel.
package com.xgr.easypay.base;

public interface IPayInfo {
}
