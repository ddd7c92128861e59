/*
 * Removes the foreground drawable from the fragment's preview layout when run.
 */
package com.telrifen.app.main.module.classify

class ForegroundClearTask(val fragment: PictureRangingFragment) : Runnable {
    override fun run() {
        fragment.binding.previewLayout.foreground = null
    }
}
