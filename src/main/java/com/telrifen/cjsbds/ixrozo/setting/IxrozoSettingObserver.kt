/*
 * Wraps a lambda as a LiveData Observer that also exposes it as a FunctionAdapter, so two wrappers
 * of the same lambda compare equal and hash alike.
 */
package com.telrifen.cjsbds.ixrozo.setting

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class IxrozoSettingObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        // Only an observer that is also a FunctionAdapter with the same delegate function counts
        // as equal.
        val observer = other as? FunctionAdapter ?: return false
        return function == observer.getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function

}
