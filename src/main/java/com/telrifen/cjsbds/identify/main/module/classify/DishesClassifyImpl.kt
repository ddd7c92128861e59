/*
 * Runs a dish recognition request, drops low-confidence entries, and turns the rest into common
 * result objects, adding calorie text where the response has it. It then reports success, failure
 * or exception through the callback.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import com.telrifen.cjsbds.identify.main.api.response.CommonClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.DishesClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.State

suspend fun dishesClassifyImpl(
    request: suspend () -> DishesClassifyResponse,
    callback: (Pair<State, List<CommonClassifyResponse.ObjectResult>>) -> Unit,
    viewModel: CropImageVM
) {
    try {
        // 调用食物识别接口
        val response = request.invoke()

        // 将置信度低于0.01的结果丢弃
        val rawObjectList = response.objectList?.let{ objList ->
            ArrayList<DishesClassifyResponse.DishesResult>().also{
                objList.forEach { rawObj ->
                    if (rawObj.objScore >= 0.01f){
                        it.add(rawObj)
                    }
                }
            }
        }

        // A null object list in the response stays null here and so leads to the failure branch
        // below.
        val objectList = rawObjectList?.let{ objList ->
            ArrayList<CommonClassifyResponse.ObjectResult>().also{ objectList1 ->
                objList.forEach { dishesRes ->
                    objectList1.add(CommonClassifyResponse.ObjectResult().also { new ->
                        new.objName = if (dishesRes.hasCalorie) {
                            val tmpName = dishesRes.objName
                            val tmpCalrie = dishesRes.calorie
                            "${tmpName}(${tmpCalrie}cal/100g)"
                        } else {
                            dishesRes.objName
                        }
                        new.objScore = dishesRes.objScore
                    })
                }
            }

        }
        // Success needs both a successful response and at least one kept entry, so a reply whose
        // entries all fell under the threshold counts as a failure.
        if (response.isSuccess && objectList != null && objectList.size > 0) {
            callback.invoke(Pair(State.SUC, objectList))
        } else {
            // The error code is stored before the callback fires, so observers reacting to the
            // FAIL state can already read it.
            viewModel.classifyErrorInfo.value = response.errorCode
            callback.invoke(Pair(State.FAIL, emptyList()))
        }
    } catch (e: Exception) {
        // Any exception from the request or the mapping gives the EXCEPTION state with an empty
        // list, and the error code is left unchanged.
        callback.invoke(Pair(State.EXCEPTION, emptyList()))
    }
}
