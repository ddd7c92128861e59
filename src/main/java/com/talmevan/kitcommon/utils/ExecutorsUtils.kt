package com.talmevan.kitcommon.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Shared background executors: [executor] for general work, [IO]/[ioExecutor] for I/O. */
object ExecutorsUtils {

    @JvmStatic
    val executor: ExecutorService by lazy { Executors.newCachedThreadPool() }

    @JvmStatic
    val IO: ExecutorService by lazy { Executors.newFixedThreadPool(4) }

    @JvmStatic
    val ioExecutor: ExecutorService
        get() = IO
}
