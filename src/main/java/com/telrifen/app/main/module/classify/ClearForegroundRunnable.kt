/*
 * Runnable that, when run, clears the foreground drawable of the PictureTakeFragment's overlay
 * view.
 */
package com.telrifen.app.main.module.classify

internal class ClearForegroundRunnable(
    private val fragment: PictureTakeFragment
) : Runnable {

    override fun run() {
        fragment.binding.overlay.foreground = null
    }
}
