/*
 * Gets an access token, then runs the plant classification request on the Base64 image through
 * launchClassify. Each outcome is posted to plantClassifyResult as a state paired with a list.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import com.telrifen.cjsbds.main.network.api.response.State

suspend fun CropImageVM.plantClassifyTask(base64: String) {
    try {
        getAccessToken{
            // A missing token posts NULL_TOKEN with an empty list, and no request is sent.
            if (it == null) {
                plantClassifyResult.postValue(
                    Pair(
                        State.NULL_TOKEN,
                        emptyList()
                    )
                )
                return@getAccessToken
            }
            launchClassify(request = {
                networkApi.classifyPlant(it, base64)
            }, callback = { pair ->
                plantClassifyResult.postValue(pair)
            })
        }
    } catch (e: Exception) {
        // postValue lets this failure result be set from a coroutine thread.
        plantClassifyResult.postValue(
            Pair(
                State.EXCEPTION,
                emptyList()
            )
        )
    }
}
