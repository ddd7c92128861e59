package com.telrifen.cjsbds.identify.main.module.classify

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Compresses the cached image on the IO dispatcher, then starts photo counting on it.
 */
internal suspend fun recognizeMenuResult(fragment: CropFragment) {
    // Decoding and writing run off the main thread; photoCounting runs back on the caller's
    // context.
    withContext(Dispatchers.IO) {
        compressCachedImage(fragment)
    }
    // This reads the path as updated by compression.
    fragment.cachePath?.let {
        fragment.getViewModel().photoCounting(it, fragment.modelId)
    }
}
