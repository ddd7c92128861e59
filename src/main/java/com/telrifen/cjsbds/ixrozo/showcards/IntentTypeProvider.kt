/*
 * Returns the launch intent's int extra "type", or 5 when it is absent.
 */
package com.telrifen.cjsbds.ixrozo.showcards

internal class IntentTypeProvider(
    private val view: ShowCardsActivityView
) : () -> Int {
    override fun invoke(): Int {
        return view.activity.intent.getIntExtra(
            "type",
            5
        )
    }
}
