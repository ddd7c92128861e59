/*
 * Supplies the device brand string from the platform build info when invoked.
 */
package phone.login

import android.os.Build

object DeviceBrandProvider : () -> String {
    override fun invoke(): String = Build.BRAND
}
