/*
 * LiveData Observer that forwards every changed value, including null, to the wrapped function.
 */
package com.telrifen.app.main.module.classify

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        function(t)
    }
}
