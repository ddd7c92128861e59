/*
 * Adapts a no-argument callback into a Function0 whose invoke simply runs it.
 */
package com.telrifen.cjsbds.ixrozo.scan

class InvokeCallbackAction(
    private val callback: () -> Unit
) : Function0<Unit>
{
    override fun invoke()
    {
        callback.invoke()
    }
}
