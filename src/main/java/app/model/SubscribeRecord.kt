/*
 * One purchase or subscription record, read by Gson for display. Times arrive as preformatted
 * strings and statuses as ints. skuDays is private and only takes part in equality and printing.
 * equals, hashCode and toString all walk the same twelve fields in the same order.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The string fields default to an empty string but are typed nullable, so an explicit null in the
 * JSON is kept as null.
 */
class SubscribeRecord {
    // 购买的商品名称
    @SerializedName("title")
    val title: String? = ""

    // 开通时间
    @SerializedName("vipStartTimeStr")
    val vipStartTimeStr: String? = ""

    //到期时间 或下次续费时间
    @SerializedName("vipEndTimeStr")
    val vipEndTimeStr: String? = ""

    // 来源的app name
    @SerializedName("appName")
    val appName: String? = ""

    // 渠道名
    @SerializedName("channelStr")
    val channelStr: String? = ""

    //渠道号
    @SerializedName("channel")
    val channel = 0

    // 订单支付更新时间
    @SerializedName("payTimeStr")
    val payTimeStr: String? = ""

    //渠道原订单号
    @SerializedName("transactionId")
    val transactionId: String? = ""

    //商户订单号
    @SerializedName("payOrderId")
    val payOrderId: String? = ""

    //vip过期状态
    @SerializedName("vipExpireStatus")
    val vipExpireStatus = 0

    //退订状态
    @SerializedName("refundOrderStatus")
    val refundOrderStatus = 0

    //购买或订阅的商品的天数
    @SerializedName("skuDays")
    private val skuDays = 0

    /**
     * Two records are equal only if every field matches; null and the empty string count as
     * different values.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SubscribeRecord) return false
        if (title != o.title) return false
        if (vipStartTimeStr != o.vipStartTimeStr) return false
        if (vipEndTimeStr != o.vipEndTimeStr) return false
        if (appName != o.appName) return false
        if (channelStr != o.channelStr) return false
        if (channel != o.channel) return false
        if (payTimeStr != o.payTimeStr) return false
        if (transactionId != o.transactionId) return false
        if (payOrderId != o.payOrderId) return false
        if (vipExpireStatus != o.vipExpireStatus) return false
        if (refundOrderStatus != o.refundOrderStatus) return false
        if (skuDays != o.skuDays) return false
        return true
    }

    /**
     * Nullable strings hash through Kotlin's null-tolerant hashCode, which gives 0 for null; an
     * empty string also hashes to 0, so null and "" collide here even though equals tells them
     * apart.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + vipStartTimeStr.hashCode()
        result = 31 * result + vipEndTimeStr.hashCode()
        result = 31 * result + appName.hashCode()
        result = 31 * result + channelStr.hashCode()
        result = 31 * result + channel
        result = 31 * result + payTimeStr.hashCode()
        result = 31 * result + transactionId.hashCode()
        result = 31 * result + payOrderId.hashCode()
        result = 31 * result + vipExpireStatus
        result = 31 * result + refundOrderStatus
        result = 31 * result + skuDays
        return result
    }


    /**
     * Prints raw values, so null strings appear as the text null.
     */
    override fun toString(): String {
        return "SubscribeRecord(title=$title, vipStartTimeStr=$vipStartTimeStr, vipEndTimeStr=$vipEndTimeStr, appName=$appName, channelStr=$channelStr, channel=$channel, payTimeStr=$payTimeStr, transactionId=$transactionId, payOrderId=$payOrderId, vipExpireStatus=$vipExpireStatus, refundOrderStatus=$refundOrderStatus, skuDays=$skuDays)"
    }

}
