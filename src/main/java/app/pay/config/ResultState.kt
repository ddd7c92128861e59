/*
 * Wraps an operation's result: an optional body, a state code, a failure code and an exception.
 */
package app.pay.config

data class ResultState<T>(
    val body: T? = null,
    val state: Int = 1,// 1 成功
    val failCode: Int = -1,
    val exception: Exception? = null
) {
    val isSuccess: Boolean
        get() = state == 1

}
