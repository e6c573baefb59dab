/*
 * Lets page JavaScript start payments and close the hosting screen. wxpay parses a JSON order into
 * WeChat Pay fields, alipay passes its string on as the Alipay order info, and save only shows its
 * text. A successful payment and a save each show a toast, post the "isrefesh" string on the
 * default EventBus and finish the activity. Payment failure or cancel only shows a toast. The
 * context given to the constructor must be an Activity, because every method casts it to one.
 */
package com.bririvia.bone.listener;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.bririvia.bone.utils.UIUtils;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.alipay.AliPay;
import com.xgr.easypay.alipay.AliPayInfoImpl;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.easypay.wxpay.WXPay;
import com.xgr.easypay.wxpay.WXPayInfoImpli;

import org.greenrobot.eventbus.EventBus;

import tsou.cn.lib_webview.JsInteraction;

public class PayJsInteraction extends JsInteraction {


    public PayJsInteraction(Context mContext) {
        super(mContext);
    }

    /*微信支付*/
    @JavascriptInterface
    public void wxpay(String json) {
        Gson gson = new Gson();
        // Gson fills WxpayBean from the page's JSON, and the getters below copy its fields one to
        // one into the WeChat Pay request.
        WxpayBean wxpayBean = gson.fromJson(json, WxpayBean.class);
        String wxAppId ="WX_APP_ID_PLACEHOLDER";
        WXPay wxPay = WXPay.getInstance(((Activity)mContext), wxAppId);
        WXPayInfoImpli wxPayInfoImpli = new WXPayInfoImpli();
        wxPayInfoImpli.setTimestamp(wxpayBean.getTimestamp());
        wxPayInfoImpli.setSign(wxpayBean.getSign());
        wxPayInfoImpli.setPrepayId(wxpayBean.getPrepayid());
        wxPayInfoImpli.setPartnerid(wxpayBean.getPartnerid());
        wxPayInfoImpli.setAppid(wxpayBean.getAppid());
        wxPayInfoImpli.setNonceStr(wxpayBean.getNoncestr());
        wxPayInfoImpli.setPackageValue(wxpayBean.getPackageX());
        EasyPay.pay(wxPay, (Activity)mContext, wxPayInfoImpli, new IPayCallback() {
            @Override
            public void success() {
                UIUtils.showToast(mContext, "支付成功");
                EventBus.getDefault().post("isrefesh");
                ((Activity) mContext).finish();
            }

            @Override
            public void failed() {
                UIUtils.showToast(mContext, "支付失败");
            }

            @Override
            public void cancel() {
                UIUtils.showToast(mContext, "支付取消");

            }
        });

    }

    /*支付宝*/
    @JavascriptInterface
    public void alipay(String json) {
        AliPay aliPay = new AliPay();
        AliPayInfoImpl alipayInfoImpli = new AliPayInfoImpl();
        // The whole string from the page is used unchanged as the Alipay order info.
        alipayInfoImpli.setOrderInfo(json);
        EasyPay.pay(aliPay, (Activity)mContext, alipayInfoImpli, new IPayCallback() {
            @Override
            public void success() {
                UIUtils.showToast(mContext, "支付成功");
                // Subscribers listening for this exact string can refresh their data before this
                // screen closes.
                EventBus.getDefault().post("isrefesh");
                ((Activity) mContext).finish();
            }

            @Override
            public void failed() {
                UIUtils.showToast(mContext, "支付失败");
            }

            @Override
            public void cancel() {
                UIUtils.showToast(mContext, "支付取消");
            }
        });
    }

    /*保存*/
    @JavascriptInterface
    public void save(String json) {
        // The page's string is shown as the toast text, followed by the same refresh event and
        // close as after a payment.
        UIUtils.showToast(mContext, json);
        EventBus.getDefault().post("isrefesh");
        ((Activity) mContext).finish();
    }
}
