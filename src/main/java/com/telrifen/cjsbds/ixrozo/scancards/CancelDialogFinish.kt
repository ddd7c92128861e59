/*
 * When invoked, finishes the activity that owns the given cards view; the cancel dialog uses it as
 * its cancel action.
 */
package com.telrifen.cjsbds.ixrozo.scancards

internal class CancelDialogFinish(private val cardsView: CardsActivityView) : () -> Unit {
    override fun invoke() {
        cardsView.activity.finish()
    }
}
