/*
 * Runs the dish classification call and converts each dish result into the shared
 * CommonClassifyResponse.ObjectResult form before reporting it. Results scoring under 0.01 are
 * dropped, and the rest are renamed to carry calorie text when it is known. The outcome goes to
 * the result callback as SUC with the list, or as FAIL or EXCEPTION with an empty list.
 */
package com.telrifen.cjsbds.main.module.classify

import com.telrifen.cjsbds.main.network.api.response.CommonClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.DishesClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.State

class DishesClassifyImplCoroutine(
    private val classify: suspend () -> DishesClassifyResponse,
    private val result: (Pair<State, List<CommonClassifyResponse.ObjectResult>?>) -> Unit,
    private val model: ClassifyViewModel
) {
    suspend operator fun invoke() {
        try {
            // api 调用处
            val btmap = classify.invoke()
            // Filtering runs before mapping, so dropped entries are never converted; a null
            // objectList yields null and ends in FAIL.
            val objList = btmap.objectList?.filterNot {
                it.objScore < 0.01.toFloat()
            }?.map {
                CommonClassifyResponse.ObjectResult().apply {
                    /**
                     * 若热量已知，则显示名称为菜品名 + (热量 + 单位)
                     * 若热量不明，则仅显示菜品名
                     */
                    objName = when {
                        // For example, name rice with calorie 116 becomes rice(116cal/100g).
                        it.hasCalorie -> "${it.objName}(${it.calorie}cal/100g)"
                        else -> it.objName
                    }
                    objScore = it.objScore
                }
            }
            when {
                // An empty list after filtering counts as FAIL even when isSuccess is true.
                btmap.isSuccess && objList != null && objList.isNotEmpty() -> {
                    result.invoke(Pair(State.SUC, objList))
                }
                else -> {
                    model.classifyErrorInfo.j(btmap.errorCode)
                    result.invoke(Pair(State.FAIL, emptyList()))
                }
            }
        } catch (ex: Exception) {
            result.invoke(Pair(State.EXCEPTION, emptyList()))
        }
    }
}
