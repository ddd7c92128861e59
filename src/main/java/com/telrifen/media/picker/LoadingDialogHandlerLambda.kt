/*
 * Singleton factory that returns a new Handler on every call.
 */
package com.telrifen.media.picker

import android.os.Handler

internal object LoadingDialogHandlerLambda : Function0<Handler> {
    override fun invoke(): Handler {
        return Handler()
    }
}
