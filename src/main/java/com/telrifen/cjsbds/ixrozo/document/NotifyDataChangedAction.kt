/*
 * Redraws the whole fragment list by telling its adapter that every item may have changed.
 */
package com.telrifen.cjsbds.ixrozo.document

class NotifyDataChangedAction(
    private val fragmentView: IxrozoDocumentFragmentView
) : () -> Unit {
    override fun invoke() {
        fragmentView.adapter.notifyDataSetChanged()
    }
}
