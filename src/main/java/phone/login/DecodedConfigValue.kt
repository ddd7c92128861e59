/*
 * Decodes the current DeviceInfo.imei value with ConfigDecoder on every call; the cast throws if
 * it is not a String.
 */
package phone.login

import phonelogin.ui.ConfigDecoder
import phonelogin.ui.DeviceInfo

class DecodedConfigValue : () -> Any? {

    override fun invoke(): Any? = ConfigDecoder.decode(DeviceInfo.imei.value as String)

    companion object {
        @JvmField
        val instance: () -> Any? = DecodedConfigValue()
    }
}
