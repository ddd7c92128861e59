/*
 * Adapts a plain function into an Observer, passing each changed value straight through.
 */
package com.ixrivia.pay.push

import androidx.lifecycle.Observer

class FunctionObserver(private val callback: (source: Any?) -> Unit): Observer<Any> {
    override fun onChanged(t: Any?) {
        callback(t)
    }
}
