/*
 * Supplies the user-visible Android release string from Build.VERSION.RELEASE through one shared
 * function instance.
 */
package phone.login

import android.os.Build

class OsVersion : () -> String {

    override fun invoke(): String = Build.VERSION.RELEASE

    companion object {
        @JvmField
        val instance: () -> String = OsVersion()
    }
}
