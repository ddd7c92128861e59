/*
 * Reports the device model string from Build.MODEL.
 */
package phone.login

import android.os.Build

/**
 * Returns Build.MODEL.
 */
object DeviceModelProvider {
    operator fun invoke(): String = Build.MODEL
}
