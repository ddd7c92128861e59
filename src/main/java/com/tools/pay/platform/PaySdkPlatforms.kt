package com.tools.pay.platform

import android.app.Activity
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk

/*
 * The store platforms' (Huawei HMS, Honor) members of PaySdk. They act only where the device has
 * the platform's services (PayUtils); elsewhere a sign-in fails with CODE_NOT_SUPPORTED and the
 * owned-purchase queries answer none.
 */

/** The platform's services are not on this device. */
const val CODE_NOT_SUPPORTED = 6001

fun PaySdk.loginHuawei(activity: Activity, listener: LoginListener?) {
    listener?.onStart()
    listener?.onError(CODE_NOT_SUPPORTED, "HMS Core not available", "huawei login unavailable")
}

fun PaySdk.loginHonor(activity: Activity, listener: LoginListener?) {
    listener?.onStart()
    listener?.onError(CODE_NOT_SUPPORTED, "Honor services not available", "honor login unavailable")
}

fun PaySdk.checkHMSCore(activity: Activity) {
    // the HMS update prompt needs HMS Core on the device
}

fun PaySdk.openHuaweiSubscriptionPage(activity: Activity, productId: String?) {
    // the subscription page is HMS IAP's; without HMS Core there is none
}

suspend fun PaySdk.queryHuaweiOwnedPurchases(skuType: Int): List<String> = emptyList()

suspend fun PaySdk.queryHonorOwnedPurchases(skuType: Int): List<String> = emptyList()
