/*
 * Queries pay data (the current user with their subscription, SKU lists, the auto-renewal default,
 * and subscription cancellation) and wraps each outcome in a ResultState passed to j on one of
 * four lazily created holders. Failures become ResultState with state -1 and carry either failCode
 * -1 or the caught exception. The suspend methods run inside the caller's coroutine. The callback
 * overload of queryUserInfo instead launches in viewModelScope and invokes its callback on the
 * main dispatcher. Each getter returns the same holder instance that the matching query writes to.
 */
package com.ixrivia.pay.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.t_2
import androidx.lifecycle.viewModelScope
import com.tools.pay.net.Request
import com.ixrivia.pay.PayHelper
import com.ixrivia.pay.PayHelper.SupportPayChannel
import com.ixrivia.pay.toChannelCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.SubscribeInfo
import app.model.UserInfo
import app.pay.PaySdkHolder
import app.pay.config.ResultState

class SubManagerViewModel : ViewModel() {

    /**
     * lazy creates each holder on first access, whether a getter or a query touches it first, and
     * returns that one instance afterwards.
     */
    private val vipUserLiveData = lazy {
        t_2<ResultState<Pair<UserInfo, SubscribeInfo?>>>()
    }

    private val skusListLiveData = lazy {
        t_2<ResultState<List<*>>>()
    }

    private val cancelSubscribeLiveData = lazy {
        t_2<ResultState<Boolean>>()
    }
    private val autoRenewalCheckedLiveData = lazy {
        t_2<ResultState<Boolean>>()
    }

    /**
     * Returns the holder that queryUserInfo(payChannel) writes the user and subscription pair to.
     */
    fun getSubManagerViewModel() = vipUserLiveData.value

    fun getSkusResult() = skusListLiveData.value

    fun getCancelSubscribeLiveData() = cancelSubscribeLiveData.value

    fun getAutoRenewalCheckedLiveData() = autoRenewalCheckedLiveData.value

    /**
     * A null user yields failCode -1 without querying the subscription; otherwise the pair holds
     * the user and a possibly null SubscribeInfo.
     */
    suspend fun queryUserInfo(payChannel: SupportPayChannel) {
        coroutineScope {
            try {
                val mUserInfo = PayHelper.queryUser() ?: let {
                    vipUserLiveData.value.j(ResultState(state = -1, failCode = -1))
                    // This leaves only the coroutineScope block, so the success branch below is
                    // skipped.
                    return@coroutineScope
                }
                val mChannelCode = payChannel.toChannelCode()
                // The subscription query runs only once a user exists, and it uses the channel
                // code derived from payChannel.
                val pair = Pair(mUserInfo, Request.querySubscribeInfo(mChannelCode))
                vipUserLiveData.value.j(ResultState(body = pair))
            } catch (e: Exception) {
                vipUserLiveData.value.j(ResultState(state = -1, exception = e))
            }
        }
    }

    /**
     * This variant reports a thrown exception through its Exception argument; a null pair with a
     * null exception means no user was found.
     */
    fun queryUserInfo(
        payChannel: SupportPayChannel,
        result: ((Pair<UserInfo, SubscribeInfo?>?, Exception?) -> Unit)?
    ) {
        // The work is tied to viewModelScope, so clearing the ViewModel cancels it. With a null
        // callback the queries still run, but nothing is reported.
        viewModelScope.launch {
            try {
                val user = PayHelper.queryUser()
                if (user != null) {
                    val subscribeInfo = Request.querySubscribeInfo(payChannel.toChannelCode())
                    // Every outcome, including the exception path, switches to Dispatchers.Main
                    // before the callback runs.
                    withContext(Dispatchers.Main) {
                        result?.invoke(Pair(user, subscribeInfo), null)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        result?.invoke(null, null)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    result?.invoke(null, e)
                }
            }
        }
    }

    /**
     * Reports success only when the status is successful and data() is exactly true.
     */
    suspend fun cancelVipSubscribe(payChannel: SupportPayChannel) {
        coroutineScope {
            try {
                val mChannelCode = payChannel.toChannelCode()
                val result = PaySdkHolder.unsubscribePayment(mChannelCode)
                // A null result, a failed status or data() false or null each fall to the failCode
                // -1 branch.
                if (result?.status()?.isSuccess() == true && result.data() == true) {
                    cancelSubscribeLiveData.value.j(ResultState(body = true))
                } else {
                    cancelSubscribeLiveData.value.j(ResultState(state = -1, failCode = -1))
                }
            } catch (e: Exception) {
                cancelSubscribeLiveData.value.j(ResultState(state = -1, exception = e))
            }
        }
    }

    suspend fun queryAutoRenewalChecked() {
        coroutineScope {
            try {
                // When fetchSkuConfig returns a config, its agreeButton value is used as the
                // checked state.
                PayHelper.fetchSkuConfig()?.let {
                    autoRenewalCheckedLiveData.value.j(ResultState(body = it.agreeButton))
                } ?: let {
                    // Without a remote config, fall back to the locally configured default
                    autoRenewalCheckedLiveData.value.j(
                        ResultState(
                            body = PayHelper.payConfig?.autoRenewalConfig?.defaultChecked
                                ?: false
                        )
                    )
                }
            } catch (e: Exception) {
                autoRenewalCheckedLiveData.value.j(ResultState(state = -1, exception = e))
            }
        }
    }

    suspend fun querySkus(payChannel: SupportPayChannel) {
        coroutineScope {
            try {
                val mChannelCode = payChannel.toChannelCode()
                val result = PayHelper.querySkus(mChannelCode)
                // A null or empty channel result falls back to PayHelper.getSkuList(), so an empty
                // remote list never reaches the holder from this branch.
                if (result.isNullOrEmpty()) {
                    skusListLiveData.value.j(ResultState(body = PayHelper.getSkuList()))
                } else {
                    skusListLiveData.value.j(ResultState(body = result))
                }
            } catch (e: Exception) {
                skusListLiveData.value.j(ResultState(state = -1, exception = e))
            }
        }
    }

}
