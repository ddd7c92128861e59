/*
 * Picks what the home screen shows. A trial row at the head of recent rows is shown with the list
 * regardless of membership. Otherwise, non-members see only the cached last pulse, and members see
 * the newest row and the list, or the cached pulse when none exist.
 */
package com.telrifen.cjsbds.bingronpulse.healthhome

import com.telrifen.cjsbds.bingronpulse.healthhome.manager.HeartUserManager
import com.telrifen.cjsbds.bingronpulse.measure.front.fake.sp.PulsePreferences
import com.telrifen.cjsbds.repository.db.DbManager
import com.tools.pay.PaySdk

/**
 * 加载最新一条数据
 */
suspend fun loadPulseFaceData(pulseFaceViewModel:PulseFaceViewModel){
    var data = DbManager.getRecentPulseFaces()
    // 最新一条为试用数据时直接展示
    if(data.isNotEmpty()&&data[0].trial) {
        pulseFaceViewModel.pulseFaceLiveData.postValue(data[0])
        pulseFaceViewModel.indexItemsLiveData.postValue(PulseFaceViewModel.buildAllIndexItems(data[0]))
        return
    }
    // In the cached-pulse branches, indexItemsLiveData is not posted, so it keeps whatever value
    // it last held.
    if(!PaySdk.isVip()&&!HeartUserManager.isMembershipActive()){
        // 非会员：加载本地缓存数据
        pulseFaceViewModel.pulseFaceLiveData.postValue(PulsePreferences.getLastMeasuredPulse())
    }else if (data.isNotEmpty()) {
        pulseFaceViewModel.pulseFaceLiveData.postValue(data[0])
        pulseFaceViewModel.indexItemsLiveData.postValue(PulseFaceViewModel.buildAllIndexItems(data[0]))
    } else {
        pulseFaceViewModel.pulseFaceLiveData.postValue(PulsePreferences.getLastMeasuredPulse())
    }
}
