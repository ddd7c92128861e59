/*
 * Wraps an outcome as a body, state code, fail code and exception, with success and empty
 * factories.
 */
package com.ixrozo.pay.base

data class ResultState<out T>(
        val body: T? = null,
        val state: Int = 1,
        val failCode: Int = -1,
        val exception: Exception? = null,
) {
  
  companion object {
    // An empty result is marked by state -1
    fun <T> empty(): ResultState<T> =
            ResultState(state = -1, failCode = -1)
    
    /**
     * Default state 1 makes this a success even with a null body.
     */
    fun <T> success(body: T?): ResultState<T> =
            ResultState(body = body)
  }
  
  /** State 1 is success. */
  fun isSuccess() = state == 1

  override fun toString(): String {
    return "ResultState(body=$body, state=$state, failCode=$failCode, exception=$exception)"
  }
  
}
