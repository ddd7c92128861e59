/*
 * Hides a showing loading dialog on the UI thread, and does nothing once the activity is finishing
 * or destroyed.
 */
package com.ixrivia.pay.base.ui

internal class DismissProgressRunnable(private val activity: BaseActivity) : Runnable {
    override fun run() {
        if (!activity.isDestroyed && !activity.isFinishing) {
            // Reading progressDialog here builds it if it has not been built yet; isShowing is
            // then false, so nothing happens.
            activity.progressDialog.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }
}
