/*
 * Wraps a no-argument lambda as a callable object; each invocation runs the wrapped lambda once.
 */
package com.telrifen.cjsbds.ixrozo.document.target

class ForwardAction(private val action: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        action()
    }
}
