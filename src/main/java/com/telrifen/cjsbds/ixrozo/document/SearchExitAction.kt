/*
 * Callback that calls exitSelectMode with the binding root and does nothing while binding is null.
 */
package com.telrifen.cjsbds.ixrozo.document

class SearchExitAction(private val fragmentView: IxrozoDocumentFragmentView) : () -> Unit {

    override fun invoke() {
        fragmentView.binding?.root?.let { fragmentView.exitSelectMode(it) }
    }
}
