/*
 * Holds the payment fields parsed from the JSON the pay page sends. Only getters exist, so after
 * deserialization the object is read-only to the rest of the app.
 */
package com.bririvia.bone.listener;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay parameters the pay page passes to window.pay.wxpay(json).
 */
public class WxpayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    /**
     * The JSON key is package, which is a Java keyword, so this annotation maps it onto packageX.
     */
    @SerializedName("package")
    private String packageX;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getPackageX() {
        return packageX;
    }
}
