package com.tools.pay.utils

import android.os.Build
import com.tools.pay.PaySdk

/** Whether the device's store pay (Huawei HMS / Honor) can be used: its brand and services app. */
object PayUtils {
    private fun installed(pkg: String): Boolean = PaySdk.isInit() &&
        runCatching { PaySdk.context.packageManager.getPackageInfo(pkg, 0) }.isSuccess

    fun isSupportHuaweiPay(): Boolean =
        Build.MANUFACTURER.equals("HUAWEI", true) && installed("com.huawei.hwid")

    fun isSupportHonorPay(): Boolean =
        Build.MANUFACTURER.equals("HONOR", true) && installed("com.hihonor.id")
}
