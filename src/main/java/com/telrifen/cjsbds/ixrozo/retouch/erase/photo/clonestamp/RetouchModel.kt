/*
 * Sends an image and mask pair to the image-mask endpoint and reports the outcome to the caller's
 * callbacks on the main thread.
 */
package com.telrifen.cjsbds.ixrozo.retouch.erase.photo.clonestamp

import androidx.lifecycle.ViewModel
import com.elrelin.photo.network.request.ImageMaskRequest
import com.telrifen.cjsbds.identify.base.network.NetworkService
import com.telrifen.cjsbds.identify.main.api.NetworkApi
import com.talmevan.kitcommon.utils.appContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RetouchModel : ViewModel() {
    suspend fun onImageMask(
        image: String,
        mask: String,
        onSuccess: (String) -> Unit,
        onFailure: (code: Int) -> Unit
    ) {
        // A new Retrofit instance and API proxy are built on every call; the model keeps no
        // network state between calls.
        val retrofit = run { NetworkService.buildRetrofit(appContext()) }
        val networkApi = retrofit.create(NetworkApi::class.java)
        val requestBean = ImageMaskRequest(image, mask)
        val requestImageSuper = networkApi.requestImageMask(requestBean)
        // Only the callbacks are moved to Dispatchers.Main, so they may update views directly.
        withContext(Dispatchers.Main) {
            if (requestImageSuper.isSuccess) {
                if (requestImageSuper.result?.isSuccess == true && requestImageSuper.result?.imageUrl != null) {
                    val imageUrl = requestImageSuper.result?.imageUrl
                    onSuccess(imageUrl!!)
                } else {
                    // The outer response succeeded but its result is missing, unsuccessful or has
                    // no URL; the result's dealStatus is passed on, or -1 when result is null.
                    val code = requestImageSuper.result?.dealStatus ?: -1
                    onFailure(code)
                }
            } else {
                // A failed outer response reports its own code instead.
                onFailure(requestImageSuper.code)
            }
        }
    }
}
