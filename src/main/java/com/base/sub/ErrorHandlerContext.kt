package com.base.sub

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Catches a failure of a pay coroutine: logs it and hands it to onError (if any). */
class ErrorHandlerContext(private val onError: ((Throwable) -> Unit)?) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogUtil.e("ErrorHandlerContext", exception.toString())
        onError?.invoke(exception)
    }
}
