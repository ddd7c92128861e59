package phone.login

import android.os.Handler
import android.os.Looper

/**
 * Returns a Handler bound to the main looper.
 */
object MainHandlerFactory {
    /**
     * Each call creates a new Handler. Work posted to it runs on the UI thread.
     */
    operator fun invoke(): Handler = Handler(Looper.getMainLooper())
}
