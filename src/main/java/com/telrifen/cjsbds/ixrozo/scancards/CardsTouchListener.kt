/*
 * While a finger is down on the view, the adapter is in scanning mode and all items are rebound,
 * and lifting or cancelling the touch turns scanning mode off again.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.MotionEvent
import android.view.View

class CardsTouchListener(private val cardsView: CardsActivityView) : View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent?): Boolean {
        // Other actions, such as MOVE, change nothing.
        when (motionEvent?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                cardsView.mAdapter.isScanning = true
                cardsView.mAdapter.notifyDataSetChanged()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                cardsView.mAdapter.isScanning = false
                cardsView.mAdapter.notifyDataSetChanged()
            }
        }
        // Returning true consumes every event, so the view's own touch and click handling never
        // runs.
        return true
    }
}
