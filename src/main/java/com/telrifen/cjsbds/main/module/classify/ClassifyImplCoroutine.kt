/*
 * Runs one classification call in a coroutine and reports a (State, list) pair through the result
 * callback. The suspend function yields the response and low-score objects are dropped. The
 * outcome is SUC with the filtered list, or FAIL with an empty list after errorCode goes to
 * classifyErrorInfo, or EXCEPTION with an empty list.
 */
package com.telrifen.cjsbds.main.module.classify

import com.telrifen.cjsbds.main.network.api.response.CommonClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.State
import kotlin.coroutines.cancellation.CancellationException

class ClassifyImplCoroutine(
    private val classify: suspend () -> CommonClassifyResponse,
    private val result: (Pair<State, List<CommonClassifyResponse.ObjectResult>?>) -> Unit,
    private val model: ClassifyViewModel
) {
    suspend operator fun invoke() {
        try {
            // api 调用处
            val btmap = classify.invoke()
            val objList = btmap.objectList
            // Scores below 0.01 are dropped, so 0.005 goes and 0.01 stays; a null objectList stays
            // null and ends in FAIL.
            val filterObjlist = objList?.filterNot {
                it.objScore < 0.01.toFloat()
            }
            when {
                btmap.isSuccess && filterObjlist != null && filterObjlist.isNotEmpty() -> {
                    result.invoke(Pair(State.SUC, filterObjlist))
                }
                else -> {
                    model.classifyErrorInfo.j(btmap.errorCode)
                    result.invoke(Pair(State.FAIL, emptyList()))
                }
            }
        } catch (ex: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of reporting EXCEPTION.
            if (ex is CancellationException) throw ex
            result.invoke(Pair(State.EXCEPTION, emptyList()))
        }
    }
}
