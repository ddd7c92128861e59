/*
 * Passes the results through a static field on ResultFragment and the saved path, media type and
 * source type through the navigation bundle under "saved_path", "photo_from" and "menu".
 */
package com.telrifen.cjsbds.identify.main.module.classify

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.telrifen.cjsbds.identify.R

/**
 * Stores the inference [output] into [ResultFragment.cachedResults] and
 * navigates from [CropFragment] to [ResultFragment].
 */
internal class NavigateToResultAction(
    private val fragment: CropFragment,
    private val output: Pair<Long, List<FSInferResult?>>,
) : () -> Unit {

    override fun invoke() {
        fun navigateToResult(output: Pair<Long, List<FSInferResult?>>) {
            // This is set before navigate, so it stays set even if navigation throws; the Long in
            // output is not used.
            ResultFragment.cachedResults = output.second
            try {
                fragment.findNavController().navigate(
                    R.id.fragment_main_container_to_result,
                    Bundle().apply {
                        putString("saved_path", fragment.cachePath)
                        putString("photo_from", fragment.mediaType)
                        putInt("menu", fragment.sourceType)
                    }
                )
            } catch (e: Exception) {}
        }
        navigateToResult(output)
    }
}
