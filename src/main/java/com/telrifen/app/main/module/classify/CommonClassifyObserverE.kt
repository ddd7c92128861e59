/*
 * Adapts a function to a LiveData Observer, forwarding each value, null included, unchanged.
 */
package com.telrifen.app.main.module.classify

import androidx.lifecycle.Observer

class CommonClassifyObserverE(function: Function1<Any?, Unit>) : Observer<Any?> {
  val f: Function1<Any?, Unit>

  init { f = function }

  override fun onChanged(value: Any?) { f(value) }
}
