/*
 * Centers text that fits on one line, which includes a line count of zero before layout, and
 * left-aligns wrapped text.
 */
package com.ixrivia.pay.ui

import android.view.Gravity
import android.widget.TextView

class GravityRunnable(private val textView: TextView) : Runnable {
    override fun run() {
        textView.gravity = if (textView.lineCount <= 1) {
            Gravity.CENTER
        } else {
            Gravity.LEFT
        }
    }

}
