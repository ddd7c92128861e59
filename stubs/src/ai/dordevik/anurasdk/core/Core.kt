/* Stand-in for the heart-rate SDK's Core (ai.dordevik.anurasdk, not served): called members only.
 * Holds the activity the SDK works in. */
package ai.dordevik.anurasdk.core

import android.app.Activity
import android.content.Context

class Core private constructor(context: Context) {
    /** The activity the core was created for; null once released. */
    var context: Context? = context
        private set

    fun release() {
        context = null
    }

    companion object {
        @JvmStatic
        fun createAnuraCore(activity: Activity): Core = Core(activity)
    }
}
