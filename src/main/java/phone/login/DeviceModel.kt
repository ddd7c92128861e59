/*
 * Supplies the device model from Build.MODEL through one shared function instance.
 */
package phone.login

import android.os.Build

class DeviceModel : () -> String {

    override fun invoke(): String = Build.MODEL

    companion object {
        @JvmField
        val instance: () -> String = DeviceModel()
    }
}
