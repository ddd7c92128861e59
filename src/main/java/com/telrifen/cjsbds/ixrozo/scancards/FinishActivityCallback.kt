/*
 * Callback that finishes the activity held by the given view.
 */
package com.telrifen.cjsbds.ixrozo.scancards

class FinishActivityCallback(
    private val activityView: CardsActivityView
) : () -> Unit {
    override fun invoke() {
        activityView.activity.finish()
    }
}
