/*
 * Navigates from crop to the result screen after a successful recognition. The result list goes
 * through a static cache, and the path, media type and source type go as arguments.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.main.network.api.response.ObjectClassifyResponse

/** 识别成功后跳转结果页 */
class ResultNavAction(
    private val fragment: CropFragment,
    private val pair: Pair<*, *>
) : () -> Unit {
    override fun invoke() {
        // The list is stored in a companion field before navigating, so the result screen must
        // read it from there, not from the bundle.
        @Suppress("UNCHECKED_CAST")
        ResultFragment.cachedResults = pair.second as List<ObjectClassifyResponse.ObjectResult>
        // If navigation throws, the exception is swallowed and the cached list stays set.
        try {
            fragment.findNavController().navigate(
                R.id.action_cropFragment_to_resultFragment,
                Bundle().apply {
                    putString("saved_path", fragment.cachePath)
                    putString("photo_from", fragment.mediaType)
                    putInt("menu", fragment.sourceType)
                }
            )
        } catch (e: Exception) {
        }
    }
}
