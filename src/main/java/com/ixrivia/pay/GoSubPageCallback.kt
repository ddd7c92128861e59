/*
 * Adapts a one-argument finish callback to a two-flag callback. It always forwards the success
 * flag, and it asks for notification permission only when both flags are true.
 */
package com.ixrivia.pay

import android.content.Context

internal class GoSubPageCallback(
    private val onPayPageFinish: ((Boolean) -> Unit)?,
    private val context: Context,
) :
    (Boolean, Boolean) -> Unit {
    override fun invoke(finishSuccess: Boolean, notificationRequested: Boolean) {
        // If no callback is given, the permission request can still run.
        onPayPageFinish?.invoke(finishSuccess)
        if (finishSuccess && notificationRequested) {
            PayHelper.requestNotificationPermission(context, true)
        }
    }
}
