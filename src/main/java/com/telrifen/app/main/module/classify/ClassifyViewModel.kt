/*
 * Runs image-classification requests against ClassifyApi and publishes each outcome as a (State,
 * results) pair on per-category LiveData that screens observe. Public entry points such as
 * animalClassify and plantClassify first get an access token through getAccessToken, which reuses
 * a cached token from IdentifyConfig preferences or fetches and stores a new one. They then hand
 * the API call to classifyImpl. Every request path drops results scoring under 0.01 and reports
 * SUC only when the response succeeds with something left. Otherwise it puts the error code on
 * classifyErrorInfo and publishes FAIL, EXCEPTION or NULL_TOKEN.
 */
package com.telrifen.app.main.module.classify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrifen.app.App
import com.telrifen.cjsbds.main.network.api.response.CommonClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.CommonClassifyResponse.ObjectResult as CommonResult
import com.telrifen.cjsbds.main.network.api.response.ObjectClassifyResponse.ObjectResult
import com.telrifen.cjsbds.main.network.api.response.State
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import app.network.api.ClassifyApi
import app.settings.IdentifyConfig

@HiltViewModel
class ClassifyViewModel @Inject constructor(
    private val api: ClassifyApi
) : ViewModel() {

    /**
     * Field-injected, so it is only usable after Hilt has injected this instance; getAccessToken
     * reads its preferences and keys.
     */
    @Inject
    lateinit var identifyConfig: IdentifyConfig

    /* 分类请求的结果 */
    private val objectClassifyResult = lazy { MutableLiveData<Pair<State, List<ObjectResult>?>>() }
    /**
     * Each holder is created on first .value access, so a LiveData exists only once a category has
     * been requested or observed.
     */
    private val multiClassifyResult = lazy { MutableLiveData<Pair<State, List<CommonResult>?>>() }
    private val fruitClassifyResult = lazy { MutableLiveData<Pair<State, List<CommonResult>?>>() }
    private val animalClassifyResult = lazy { MutableLiveData<Pair<State, List<CommonResult>?>>() }
    private val plantClassifyResult = lazy { MutableLiveData<Pair<State, List<CommonResult>?>>() }
    private val dishesClassifyResult = lazy { MutableLiveData<Pair<State, List<CommonResult>?>>() }
    /**
     * Holds the error code of the last failed response; it is written with postValue, so observers
     * receive it asynchronously on the main thread.
     */
    private val classifyErrorInfo = lazy { MutableLiveData<Long>() }


    /**
     * Passes callback a cached token while its stored expiry is more than 6000 ms ahead, otherwise
     * a freshly fetched one. It passes null when the response fails or carries no token.
     * Exceptions from api.getAccessToken are not caught here and reach the caller's try block.
     */
    private suspend fun getAccessToken(callback: (String?) -> Unit) {
        /* 先获取本地保存的 accessToken */
        val accessToken = if (identifyConfig.preferences.getLong(
                identifyConfig.accessTokenExpiryKey,
                0
            )-System.currentTimeMillis() > 6000
        ) {
            // Example: an expiry of now+10000 reuses the cached token, while now+5000 or a missing
            // key (read as 0) forces a new request.
            identifyConfig.preferences.getString(
                identifyConfig.accessTokenKey,
                null
            )
        } else null
        if (accessToken == null) {
            /* 获取 accessToken */
            val response = api.getAccessToken(App.instance.packageName)
            if (response.isSuccess()) {
                // A successful response without a result or token still answers the callback with
                // null, so every path that returns normally invokes it once.
                response.result?.let {
                    it.token?.let { token ->
                        /* 缓存 token */
                        identifyConfig.preferences.edit().putString(
                            identifyConfig.accessTokenKey,
                            token
                        ).apply()
                        /* 记录过期时间 */
                        val expiryTime = it.expiresTime * 1000 + System.currentTimeMillis()
                        // expiresTime is scaled by 1000 to match System.currentTimeMillis; for
                        // example 3600 gives an expiry 3600000 ms from now.
                        identifyConfig.preferences.edit().putLong(
                            identifyConfig.accessTokenExpiryKey, expiryTime
                        ).apply()
                        /* 回调处理 */
                        callback.invoke(it.token)
                    } ?: callback.invoke(null)
                } ?: callback.invoke(null)
            } else {
                callback.invoke(null)
            }
        } else {
            callback.invoke(accessToken)
        }
    }

    /**
     * Runs in the caller's coroutine and writes with setValue, so it has to be called on the main
     * thread.
     */
    private suspend fun multiClassifyImpl(token: String, imgString: String) {
        try {
            val response = api.detectMultipleObjects(token, imgString)
            // Results under 0.01 are dropped; SUC is published only when isSuccess() holds and at
            // least one result remains, and the early return skips the failure path.
            response.objectList?.let { ol ->
                val list = ol.filter { it.objScore >= 0.01f }
                list.takeIf { response.isSuccess() && it.isNotEmpty() }?.let {
                    multiClassifyResult.value.setValue(Pair(State.SUC, it))
                    return
                }
            }
            // Reached when objectList is null, the filtered list is empty or isSuccess() is false.
            classifyErrorInfo.value.postValue(response.errorCode)
            multiClassifyResult.value.setValue(Pair(State.FAIL, emptyList()))
        } catch (e: Exception) {
            multiClassifyResult.value.setValue(Pair(State.EXCEPTION, emptyList()))
        }
    }

    /**
     * Same flow as multiClassifyImpl, but calls classifyGeneral and publishes to
     * objectClassifyResult.
     */
    private suspend fun objectClassifyImpl(token: String, imgString: String) {
        try {
            val response = api.classifyGeneral(token, imgString)
            response.objectList?.let { ol ->
                val list = ol.filter { it.objScore >= 0.01f }
                list.takeIf { response.isSuccess() && it.isNotEmpty() }?.let {
                    objectClassifyResult.value.setValue(Pair(State.SUC, it))
                    return
                }
            }
            classifyErrorInfo.value.postValue(response.errorCode)
            objectClassifyResult.value.setValue(Pair(State.FAIL, emptyList()))
        } catch (e: Exception) {
            objectClassifyResult.value.setValue(Pair(State.EXCEPTION, emptyList()))
        }
    }

    /**
     * Launches its own coroutine so the non-suspending token callback can call it. Example: scores
     * 0.8 and 0.004 give SUC with one item, while 0.004 alone gives FAIL.
     */
    private fun classifyImpl(call: suspend () -> CommonClassifyResponse, callback: (Pair<State, List<CommonResult>?>) -> Unit) {
        viewModelScope.launch {
            try {
            val response = call.invoke()
            response.objectList?.let { ol ->
                val list = ol.filter { it.objScore >= 0.01f }
                list.takeIf { response.isSuccess() && it.isNotEmpty() }?.let {
                    callback.invoke(Pair<State, List<CommonResult>?>(State.SUC, it))
                    return@launch
                }
            }
            response.errorCode.let { classifyErrorInfo.value.postValue(it) }
            callback.invoke(Pair<State, List<CommonResult>?>(State.FAIL, emptyList()))
            } catch (e: Exception) {
                // Rethrown so that cancelling viewModelScope stops the coroutine instead of being
                // reported as EXCEPTION.
                if (e is CancellationException) throw e
                callback.invoke(Pair<State, List<CommonResult>?>(State.EXCEPTION, emptyList()))
            }
        }
    }

    /**
     * The catch covers failures while getting the token; failures of the request itself are
     * handled inside classifyImpl's coroutine.
     */
    fun animalClassify(imgString: String) {
        viewModelScope.launch {
            try {
                getAccessToken { token ->
                    if (token == null) animalClassifyResult.value.setValue(
                        Pair(State.NULL_TOKEN, emptyList())
                    ) else classifyImpl(
                        { api.classifyAnimal(token, imgString) },
                        { animalClassifyResult.value.setValue(it) }
                    )
                }
            } catch (e: Exception) {
                animalClassifyResult.value.setValue(Pair(State.EXCEPTION, emptyList()))
            }
        }
    }

    fun getMultiClassifyResult() = multiClassifyResult.value

    fun getClassifyErrorInfo() = classifyErrorInfo.value

    fun getObjectClassifyResult() = objectClassifyResult.value

    /**
     * Same flow as animalClassify, but publishes with postValue, which delivers asynchronously on
     * the main thread.
     */
    fun plantClassify(imgString: String) {
        viewModelScope.launch {
            try{
                // the callback receives null when no access token could be obtained
                getAccessToken {
                    when(it){
                        null -> plantClassifyResult.value.postValue(Pair(State.NULL_TOKEN, emptyList()))
                        else -> {
                            classifyImpl(
                                { api.classifyPlant(it, imgString) },
                                { pair ->
                                    plantClassifyResult.value.postValue(pair)
                                }
                            )
                        }
                    }
                }
            }catch (e: Exception){
                plantClassifyResult.value.postValue(Pair(State.EXCEPTION, emptyList()))
            }
        }
    }
}
