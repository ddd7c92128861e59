/*
 * Renewal details read by Gson; the three nullable fields stay null when the JSON omits them, and
 * renewalStatus defaults to 0.
 */
package app.model

import com.google.gson.annotations.SerializedName

class SubscribeInfo {
    //下次续费时间
    @SerializedName("nextTime")
    val nextTime: Long? = null

    //代扣金额
    @SerializedName("amount")
    val amount: Long? = null

    //付费渠道
    @SerializedName("payChannel")
    val payChannel: Int? = null

    //续费状态
    @SerializedName("renewalStatus")
    val renewalStatus = 0

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SubscribeInfo) return false
        if (nextTime != o.nextTime) return false
        if (amount != o.amount) return false
        if (payChannel != o.payChannel) return false
        if (renewalStatus != o.renewalStatus) return false
        return true
    }

    /**
     * Kotlin's hashCode on a null reference returns 0, so absent fields add 0; for example, with
     * all three null and renewalStatus 2, the hash goes 0, 0, 0, then 2.
     */
    override fun hashCode(): Int {
        var result = nextTime.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + payChannel.hashCode()
        result = 31 * result + renewalStatus
        return result
    }


    override fun toString(): String {
        return "SubscribeInfo(nextTime=$nextTime, amount=$amount, payChannel=$payChannel, renewalStatus=$renewalStatus)"
    }

}
