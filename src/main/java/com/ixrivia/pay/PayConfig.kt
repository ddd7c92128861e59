/*
 * Holds the caller's payment setup plus two fixed push-service keys, with hand-written value
 * equality. The constructor parameters become properties. All of them are read-only except
 * honorAppConfig, which can be replaced later. equals, hashCode and toString each cover the same
 * seven properties, so two configs are equal only when every one matches, including the fixed
 * keys.
 */
package com.ixrivia.pay

import com.ixrivia.pay.PayHelper.SupportPayChannel

class PayConfig(
    appletId: String,
    contactNumber: String,
    autoRenewalConfig: AutoRenewalConfig,
    supportPayChannel: List<SupportPayChannel>,
    honorAppConfig: HonorAppConfig?,
) {
    // 友盟推送
    val umengAppKey: String = "YOUR_UMENG_APP_KEY"
    val umengPushSecret: String = "YOUR_UMENG_PUSH_SECRET"
    val appletId: String = appletId
    val contactNumber: String = contactNumber
    val autoRenewalConfig: AutoRenewalConfig = autoRenewalConfig
    val supportPayChannel: List<SupportPayChannel> = supportPayChannel
    /**
     * Being a var, changing it after a PayConfig is put in a hash-based set or map changes its
     * hash, and the entry can no longer be found.
     */
    var honorAppConfig: HonorAppConfig? = honorAppConfig

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayConfig) return false
        if (umengAppKey != other.umengAppKey) return false
        if (umengPushSecret != other.umengPushSecret) return false
        if (appletId != other.appletId) return false
        if (contactNumber != other.contactNumber) return false
        if (autoRenewalConfig != other.autoRenewalConfig) return false
        // List equality depends on order, so [Ali, Wx] and [Wx, Ali] make two configs unequal.
        if (supportPayChannel != other.supportPayChannel) return false
        if (honorAppConfig != other.honorAppConfig) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields in the same order as equals, using the usual multiplier of 31; a
        // null honorAppConfig adds 0.
        var result = umengAppKey.hashCode()
        result = 31 * result + umengPushSecret.hashCode()
        result = 31 * result + appletId.hashCode()
        result = 31 * result + contactNumber.hashCode()
        result = 31 * result + autoRenewalConfig.hashCode()
        result = 31 * result + supportPayChannel.hashCode()
        result = 31 * result + (honorAppConfig?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PayConfig(umengAppKey=" + umengAppKey + ", umengPushSecret=" + umengPushSecret +
            ", appletId=" + appletId + ", contactNumber=" + contactNumber +
            ", autoRenewalConfig=" + autoRenewalConfig + ", supportPayChannel=" + supportPayChannel +
            ", honorAppConfig=" + honorAppConfig + ")"
}
