/*
 * Adapts a Kotlin lambda to a LiveData Observer, passing each value straight through.
 */
package com.telrifen.app.camera

import androidx.lifecycle.Observer

class FunctionObserver<T>(
    val function: (T) -> Unit,
) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
