/*
 * Sets the given layout back to enabled when run as a Runnable.
 */
package com.ixrivia.pay.ui

import androidx.constraintlayout.widget.ConstraintLayout

class EnableViewRunnable(private val view: ConstraintLayout) : Runnable {
    override fun run() {
        view.isEnabled = true
    }
}
