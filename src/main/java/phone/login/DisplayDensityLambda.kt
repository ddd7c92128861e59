/*
 * Returns the system display's density in dpi as a decimal string, e.g. "440" for 440 dpi.
 */
package phone.login

import android.content.res.Resources
import android.util.DisplayMetrics

internal object DisplayDensityLambda : () -> String {

    override fun invoke(): String {

        val dm: DisplayMetrics = Resources.getSystem().getDisplayMetrics()
        return "${dm.densityDpi}"
    }

}
