/*
 * Adapts a lambda into a LiveData Observer, passing each changed value straight to it.
 */
package com.ixrivia.pay.ui

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (value: Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

}
