/*
 * Observer that passes each changed value, including null, directly to f.
 */
package com.telrifen.app.main.module.classify

import androidx.lifecycle.Observer

class IndexedFunctionObserver(private val kind: Int, private val f: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        f(t)
    }
}
