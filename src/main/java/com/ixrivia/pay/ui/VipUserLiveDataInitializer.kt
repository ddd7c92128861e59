/*
 * Factory lambda creating a new t_2 per call for ResultState of a nullable user-subscription pair.
 */
package com.ixrivia.pay.ui

import androidx.lifecycle.t_2
import app.model.SubscribeInfo
import app.model.UserInfo
import app.pay.config.ResultState

private val VipUserLiveDataInitializer: ()-> t_2<ResultState<Pair<UserInfo, SubscribeInfo?>?>> = {
    t_2<ResultState<Pair<UserInfo, SubscribeInfo?>?>>()
}
