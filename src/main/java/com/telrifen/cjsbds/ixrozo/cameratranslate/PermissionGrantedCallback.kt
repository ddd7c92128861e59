/*
 * Wraps a block and runs it each time it is invoked.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

class PermissionGrantedCallback(val block: () -> Unit) : () -> Unit {
    override fun invoke() {
        block()
    }
}
