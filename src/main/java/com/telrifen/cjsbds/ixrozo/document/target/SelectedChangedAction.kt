/*
 * Wraps a function that takes no arguments and runs it when invoked.
 */
package com.telrifen.cjsbds.ixrozo.document.target

class SelectedChangedAction(private val function: () -> Unit) : () -> Unit {

    override fun invoke() {
        function()
    }
}
