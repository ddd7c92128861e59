/*
 * General-scene result screen whose crop check shows cached labels as results, or an empty list
 * when none are cached.
 */
package com.telrifen.cjsbds.identify.main.module.classify

/**
 * 通用识别场景
 */
class CommonClassifyFragment : ResultFragment() {
   override fun runCropCheck() {
       playIdleAnimation()
       finishOnBack = true
       
       val cachedData = cachedLabels
       if (!cachedData.isNullOrEmpty()) {
           // A null name becomes an empty string.
           val results = cachedData.map { item ->
               ResultFragment.ResultData(item.objScore.toDouble(), 0, item.objName ?: "")
           }
           showResults(results)
       } else {
           showResults(emptyList())
       }
   }
}
