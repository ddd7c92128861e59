/*
 * Mutable payment request parameters mapped by Gson to the listed JSON keys. Every field starts
 * null except signType.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * 请求支付所需的请求参数
 */
public final class PayRequest {

    @SerializedName("appId")
    public String appId;
    /**
     * 随机字符串
     */
    @SerializedName("nonceStr")
    public String nonceStr;
    /**
     * 支付签名
     */
    @SerializedName("sign")
    public String sign;
    /**
     * 时间戳
     */
    @SerializedName("timeStamp")
    public String timeStamp;
    /**
     * 商户号
     */
    @SerializedName("partnerId")
    public String partnerId;
    @SerializedName("prepayId")
    public String prepayId;

    @SerializedName("extPackage")
    public String extPackage;

    @SerializedName("payOrderId")
    public String payOrderId;
    @SerializedName("orderStr")
    public String orderStr;
    /**
     * Starts as an empty string, so it stays non-null when parsed JSON has no signType key.
     */
    @SerializedName("signType")
    public String signType = "";
}
