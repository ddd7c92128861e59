/*
 * Forwards each pulseFaceFlow emission to pulseFaceLiveData through postValue, suspending while
 * the flow is collected.
 */
package com.telrifen.cjsbds.bingronpulse.healthhome

import com.telrifen.cjsbds.repository.db.DbManager

/**
 * 绑定数据流
 */
suspend fun bindPulseFaceDataStream(pulseFaceViewModel:PulseFaceViewModel){
       DbManager.pulseFaceFlow.collect{
           pulseFaceViewModel.pulseFaceLiveData.postValue(it)
       }
}
