/*
 * Runs image recognition requests and publishes each kind's outcome as a State/result pair on its
 * own LiveData. Results are filtered by a minimum score and then marked as success or failure.
 * Animal classification first gets an access token through getAccessToken, then hands the request
 * to launchClassify. The token and its absolute expiry time are cached in identifyConfig's
 * preferences, so identifyConfig must be assigned before any token lookup runs.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.MyApp
import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig
import com.telrifen.cjsbds.identify.main.api.NetworkApi
import com.telrifen.cjsbds.identify.main.api.response.CommonClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.ObjectClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.State
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.OkHttpClient
import com.telrifen.cjsbds.ixrozo.bean.CameraCountResponse

class CropImageVM(private val api: NetworkApi) : ViewModel() {

    /**
     * Must be assigned before getAccessToken or animalClassify runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var identifyConfig: AIIdentifyConfig

    val loading = MutableLiveData(true)

    val okHttpClient by lazy { OkHttpClient() }

    val networkApi: NetworkApi get() = api

    val objectClassifyResult by lazy { MutableLiveData<Pair<State, List<ObjectClassifyResponse.ObjectResult>>>() }

    val photoCountingResult by lazy { MutableLiveData<Pair<State, CameraCountResponse?>>() }

    val multiClassifyResult by lazy { MutableLiveData<Pair<State, List<CommonClassifyResponse.ObjectResult>>>() }

    val fruitClassifyResult by lazy { MutableLiveData<Pair<State, List<CommonClassifyResponse.ObjectResult>>>() }

    val animalClassifyResult by lazy { MutableLiveData<Pair<State, List<CommonClassifyResponse.ObjectResult>>>() }

    val plantClassifyResult by lazy { MutableLiveData<Pair<State, List<CommonClassifyResponse.ObjectResult>>>() }

    val dishesClassifyResult by lazy { MutableLiveData<Pair<State, List<CommonClassifyResponse.ObjectResult>>>() }

    /**
     * Holds the errorCode of the most recent FAIL outcome. It is set with value rather than
     * postValue, so writers must be on the main thread.
     */
    val classifyErrorInfo by lazy { MutableLiveData<Long>() }
    /**
     * Runs request in viewModelScope and keeps only objects scoring at least 0.01. For scores 0.5
     * and 0.005 only the 0.5 object survives. If every object is filtered out, or the list is null
     * or isSuccess is false, errorCode is recorded and FAIL is sent with an empty list.
     */
    fun launchClassify(
        request: suspend () -> CommonClassifyResponse,
        callback: (Pair<State, List<CommonClassifyResponse.ObjectResult>>) -> Unit
    ) {
        viewModelScope.launch {
            try {
                request().run {
                    objectList?.filter {
                        it.objScore >= 0.01f
                    }.let { result ->
                        if (isSuccess && result != null && result.isNotEmpty()) {
                            callback(Pair(State.SUC, result))
                        } else {
                            classifyErrorInfo.value = errorCode
                            callback(Pair(State.FAIL, emptyList()))
                        }
                    }
                }

            } catch (e: Exception) {
                // Rethrown so that cancelling the scope stops the coroutine instead of being
                // reported as an EXCEPTION result.
                if (e is CancellationException) throw e
                callback(Pair(State.EXCEPTION, emptyList()))
            }
        }

    }

    suspend fun getAccessToken(callback: (String?) -> Unit) {
        // Reuse the cached token only while it stays valid for more than 6 more seconds
        val token = with(identifyConfig) {
            val current = System.currentTimeMillis()
            // The stored value is an absolute expiry in epoch milliseconds. The default of 0 makes
            // the difference negative, so the first call always fetches. With an expiry of 100000
            // and a current time of 90000, the difference is 10000, which exceeds 6000, so the
            // token is reused. At 95000 the difference is 5000, so a new token is fetched.
            if (getPreferences().getLong("k_a_t_e_t", 0).minus(current) > 6 * 1000) {
                getString("k_a_t", null)
            } else null
        }
        if (token != null) {
            callback(token)
            return
        }
        // Every unsuccessful branch below calls callback with null exactly once. Exceptions from
        // the request itself propagate to the caller.
        api.getBaiduAccessToken(
            MyApp.instance.packageName
        ).run {
            if (isSuccess) {
                val result = result
                if (result != null) {
                    val value = result.token
                    if (value != null) {
                        with(identifyConfig) {
                            putString("k_a_t", value)
                            // expiresTime is treated as seconds and converted to an absolute
                            // millisecond deadline. For example, 3600 stored at time T becomes T
                            // plus 3600000.
                            getPreferences().edit().putLong(
                                "k_a_t_e_t",
                                result.expiresTime * 1000 + System.currentTimeMillis()
                            ).apply()
                        }
                        callback(value)
                        return
                    } else callback(null)
                } else callback(null)
            } else callback(null)
        }
    }

    fun animalClassify(image: String) {
        viewModelScope.launch {
            try {
                // The callback runs inside this coroutine. launchClassify starts its own
                // coroutine, so classification errors are reported there, while this catch only
                // covers the token step.
                getAccessToken {
                    if (it == null) animalClassifyResult.postValue(Pair(State.NULL_TOKEN, emptyList()))
                    else {
                        launchClassify({ api.classifyAnimal(it, image) }, { result ->
                            animalClassifyResult.postValue(result)
                        })
                    }
                }
            } catch (e: Exception) {
                animalClassifyResult.postValue(Pair(State.EXCEPTION, emptyList()))
            }
        }
    }

    /** Uploads the picture and counts the objects of the chosen model in it. */
    fun photoCounting(filePath: String, modelId: Int) {
        // The counting work is delegated to PhotoCountingCoroutine, which receives this view model
        // and runs in viewModelScope.
        viewModelScope.launch { PhotoCountingCoroutine(filePath, this@CropImageVM, modelId).run() }
    }

    /**
     * 多目标检测
     */
    suspend fun multiClassifyImpl(accessToken: String, image: String) {
        // Uses the same 0.01 score filter and SUC/FAIL rules as launchClassify. The caller
        // supplies the token, and the result is posted to multiClassifyResult.
        try {
            api.detectMultipleObjects(accessToken, image).run {
                objectList?.filter {
                    it.objScore >= 0.01f
                }.let { result ->
                    if (isSuccess && result != null && result.isNotEmpty()) {
                        multiClassifyResult.postValue(Pair(State.SUC, result))
                    } else {
                        classifyErrorInfo.value = errorCode
                        multiClassifyResult.postValue(Pair(State.FAIL, emptyList()))
                    }
                }
            }
        } catch (e: Exception) {
            multiClassifyResult.postValue(Pair(State.EXCEPTION, emptyList()))
        }
    }

    /**
     * 通用物体识别
     */
    suspend fun objectClassifyImpl(accessToken: String, image: String) {
        // Mirrors multiClassifyImpl for general object recognition, posting to
        // objectClassifyResult. Any exception, including a failed request, yields EXCEPTION with
        // an empty list.
        try {
            api.classifyGeneralObject(accessToken, image).run {
                objectList?.filter {
                    it.objScore >= 0.01f
                }.let { result ->
                    if (isSuccess && result != null && result.isNotEmpty()) {
                        objectClassifyResult.postValue(Pair(State.SUC, result))
                    } else {
                        classifyErrorInfo.value = errorCode
                        objectClassifyResult.postValue(Pair(State.FAIL, emptyList()))
                    }
                }
            }
        } catch (e: Exception) {
            objectClassifyResult.postValue(Pair(State.EXCEPTION, emptyList()))
        }
    }

}
