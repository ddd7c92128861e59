/*
 * Both queries launch on the IO dispatcher inside viewModelScope and are cancelled when the
 * ViewModel clears. Pay SDK failures never reach the caller as exceptions; they become a failed
 * action or a false value. The two queries share no state and may be called in any order.
 */
package com.telrifen.cjsbds.ixrozo.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrozo.pay.PayHelper
import com.talmevan.kitcommon.log.LogHelper
import com.tools.pay.PaySdk
import com.tools.pay.entity.SubscribeInfo
import com.tools.pay.entity.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Settings tab: asks the pay backend for the signed-in user and whether a subscription renews.
 * Results go out as [actionState] actions and through [onSubscribe].
 */
class IxrozoSettingVM : ViewModel() {

    sealed class Action {
        class QueryUserInfoSuccessAction(val userInfo: User?, val subscribeInfo: SubscribeInfo?) : Action()
        object QueryUserInfoFailedAction : Action()
    }

    /**
     * There is no replay, so actions emitted while nobody collects are dropped. The extra buffer
     * of 4 lets emit return at once for a slow collector until four actions are waiting.
     */
    private val _actionState = MutableSharedFlow<Action>(extraBufferCapacity = 4)
    val actionState: SharedFlow<Action> = _actionState

    /** True while an automatic renewal runs on any pay channel. */
    val onSubscribe = MutableLiveData<Boolean>()

    fun queryUserInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            // An exception and a missing user both end here as null, so both produce the failed
            // action.
            val user = runCatching { PayHelper.queryUser() }.getOrNull()
            if (user == null) {
                _actionState.emit(Action.QueryUserInfoFailedAction)
                return@launch
            }
            // Subscription details are fetched only for VIP users, on their own pay channel. A
            // failed lookup still reports success, with null subscribeInfo.
            val subscribeInfo = if (user.isVip) {
                runCatching { PaySdk.querySubscribeInfo(user.payChannel) }.getOrNull()
            } else null
            _actionState.emit(Action.QueryUserInfoSuccessAction(user, subscribeInfo))
        }
    }

    fun queryIsOnSubscribe() {
        viewModelScope.launch(Dispatchers.IO) {
            // A failed check reads as false, the same as "not renewing". postValue is used because
            // this runs off the main thread.
            val on = runCatching { PaySdk.isOnSubscribe() }.getOrDefault(false)
            LogHelper.d("IxrozoSettingVM", "isOnSubscribe = $on")
            onSubscribe.postValue(on)
        }
    }
}
