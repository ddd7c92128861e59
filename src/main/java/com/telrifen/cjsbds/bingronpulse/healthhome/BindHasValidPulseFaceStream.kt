/*
 * Collects the DAO's count of today's valid rows and sets hasValidPulseFaceFlow to true whenever
 * the count is above zero, suspending as long as the flow emits.
 */
package com.telrifen.cjsbds.bingronpulse.healthhome

import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.dao.PulseFaceDao_Impl
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 绑定有效数据流
 */
suspend fun bindHasValidPulseFaceStream(pulseFaceViewModel:PulseFaceViewModel){
       (DbManager.getPulseFaceDao() as PulseFaceDao_Impl).countValidTodayFlow().distinctUntilChanged().collect{
          var count = it
           pulseFaceViewModel.hasValidPulseFaceFlow.value = count>0
       }
}
