/*
 * Forwards each LiveData value straight to the wrapped function.
 */
package com.ixrivia.pay.push

import androidx.lifecycle.Observer

class LiveDataFunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        function(t)
    }

}
