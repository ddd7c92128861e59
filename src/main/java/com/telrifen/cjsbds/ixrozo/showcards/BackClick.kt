/*
 * Click handler that closes the screen by finishing the view's activity.
 */
package com.telrifen.cjsbds.ixrozo.showcards

import android.view.View

class BackClick(private val view: ShowCardsActivityView) : (View) -> Unit {
    override fun invoke(v: View) {
        view.activity.finish()
    }
}
