/*
 * Fetches the user record from the server on the IO dispatcher and caches it in a shared state
 * flow, which the membership check then reads. A fetch must succeed at least once before
 * isMembershipActive can return true. Any failure returns null and leaves the cached value
 * unchanged.
 */
package com.telrifen.cjsbds.bingronpulse.healthhome.manager

import com.telrifen.cjsbds.ixrozo.utils.getDefaultJson
import com.telrifen.cjsbds.bingronpulse.measure.request.BusinessResultParser
import com.telrifen.cjsbds.bingronpulse.measure.request.HttpResult
import com.telrifen.cjsbds.bingronpulse.measure.request.RequestUtils
import com.telrifen.cjsbds.bingronpulse.measure.request.Requester
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * Heart App 用户信息管理器。
 * 负责从服务端获取用户个人信息和会员状态。
 */
object HeartUserManager {

    /** 用户信息状态（null = 尚未获取） */
    val userState = MutableStateFlow<HeartUser?>(null)

    /**
     * 从服务端获取用户信息。
     */
    suspend fun fetchUser(): HeartUser? = withContext(Dispatchers.IO) {
        // Any exception from building the URL or sending the request yields null instead of
        // propagating to the caller.
        try {
            val httpRequest = Request.Builder()
                .url(RequestUtils.buildFallbackUrl("/api/fit/heart/user/info"))
                .get()
                .build()

            val requester = Requester
            val parser = object : BusinessResultParser<HeartUser?>() {
                override fun parseBody(data: String): HeartUser? {
                    // A body that fails to decode becomes null instead of throwing.
                    return try {
                        getDefaultJson().decodeFromString(HeartUser.serializer(), data)
                    } catch (e: Exception) {
                        null
                    }
                }
            }

            when (val result = requester.request(httpRequest, parser)) {
                is HttpResult.Success -> {
                    // Only a success updates the shared state, so an error keeps the previously
                    // cached user.
                    userState.value = result.data
                    result.data
                }
                is HttpResult.Error -> {
                    null
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 检查当前用户会员状态是否为 "ACTIVE" 且会员类型为 101。
     */
    fun isMembershipActive(): Boolean {
        // Before any successful fetch the state is null, so this returns false.
        val user = userState.value ?: return false
        return user.membershipStatus == "ACTIVE" && user.membershipType == 101
    }
}
