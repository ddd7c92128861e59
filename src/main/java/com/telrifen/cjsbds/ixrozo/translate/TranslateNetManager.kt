/*
 * Builds one Retrofit NetworkApi from the shared network config and OkContext's context the first
 * time this object is accessed.
 */
package com.telrifen.cjsbds.ixrozo.translate

import com.telrifen.cjsbds.ixrozo.utils.cp.OkContext
import com.telrifen.cjsbds.identify.base.network.NetworkService
import com.telrifen.cjsbds.identify.main.api.NetworkApi

object TranslateNetManager {
     val networkApi: NetworkApi
     init {
         val config = NetworkService.config
         networkApi = config.buildRetrofit(OkContext.getInstance().context).create(NetworkApi::class.java)
     }
}
