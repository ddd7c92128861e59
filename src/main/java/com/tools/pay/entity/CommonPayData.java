/*
 * Holds payment parameters deserialized by Gson from the JSON keys named in each annotation. It
 * covers fields for a signed order string plus app, partner, prepay, nonce, timestamp, package and
 * mini-program values. Two helpers read it: one checks the sign type and the other picks the
 * parameter string for Alipay.
 */
package com.tools.pay.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class CommonPayData {

    /**
     * Defaults to an empty string rather than null, so isOnlySign is false when the key is absent.
     */
    @SerializedName("signType")
    public String signType="";
    @SerializedName("orderStr")
    public String orderStr;
    @SerializedName("sign")
    public String sign;
    @SerializedName("appId")
    public String appId;
    @SerializedName("partnerId")
    public String partnerId;
    @SerializedName("prepayId")
    public String prepayId;
    @SerializedName("nonceStr")
    public String nonceStr;
    @SerializedName("timeStamp")
    public String timeStamp;
    /**
     * The JSON key extPackage maps to packageValue.
     */
    @SerializedName("extPackage")
    public String packageValue;
    @SerializedName("miniprogramPath")
    public String miniprogramPath;
    @SerializedName("miniprogramUsername")
    public String miniprogramUsername;
    @SerializedName("payOrderId")
    public String payOrderId;

    /**
     * True only when signType is exactly "0". A value of "" or "00" gives false.
     */
    public boolean isOnlySign() {
        return TextUtils.equals(signType, String.valueOf(0));
    }

    /**
     * 获取支付宝支付参数
     */
    public String getAliPayParams() {
        // orderStr wins when it is non-empty. Otherwise sign is returned even if it is null or
        // empty, so callers may receive null.
        if (!TextUtils.isEmpty(orderStr)) {
            return orderStr;
        }
        return sign;
    }
}
