package com.ixrivia.pay.ui

/**
 * 无操作动作回调。
 *
 * <p>{@code login} 中使用的空回调，不做任何处理。</p>
 */
private val NoOpAction = { }
