/*
 * A singleton no-argument callback whose invoke does nothing, usable wherever an action is
 * required but nothing should happen.
 */
package com.telrifen.cjsbds.ixrozo.document.target

object DismissAction : () -> Unit {
    override fun invoke() {
    }
}
