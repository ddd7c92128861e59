/*
 * A shared do-nothing action for places that require a cancel callback.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

public object CancelDialogNoop : () -> Unit {
    override fun invoke() {
    }

}
