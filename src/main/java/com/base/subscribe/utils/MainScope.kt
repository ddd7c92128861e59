package com.base.subscribe.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

private val scopeHolder: CoroutineScope by lazy { MainScope() }

/** The pay layer's scope for work that outlives a screen. */
fun getMainScope(): CoroutineScope = scopeHolder
