/*
 * Treats the device as a tablet when the device type string contains "tablet"; any exception
 * yields false.
 */
package phone.login

import android.content.Context

/**
 * 判断当前设备是否是平板
 */
fun Context.isTablet(): Boolean {
    return try {
        val screenLayout = DeviceUtils.getDeviceType(this)
        screenLayout.contains("tablet")
    } catch (e: Exception) {
        false
    }
}
