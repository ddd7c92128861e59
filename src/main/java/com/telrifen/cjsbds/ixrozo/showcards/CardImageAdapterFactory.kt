/*
 * Builds a new card image adapter on each call, using the view's activity as context and an empty
 * mutable item list.
 */
package com.telrifen.cjsbds.ixrozo.showcards

class CardImageAdapterFactory(private val view: ShowCardsActivityView) : () -> ShowCardsActivityView.CardImageAdapter {
    override fun invoke(): ShowCardsActivityView.CardImageAdapter {
            return ShowCardsActivityView.CardImageAdapter().apply {
                this.context = view.activity
                this.items = arrayListOf()
            }
    }
}
