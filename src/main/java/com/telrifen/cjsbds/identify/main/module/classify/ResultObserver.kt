/*
 * Observes recognition emissions: a non-null pair of State and result list goes to onQueryResult
 * with a ResultNavAction for the success path.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import com.telrifen.cjsbds.main.network.api.response.State
import com.talmevan.kitcommon.utils.UiRunner
import app.camera.listeners.CropFragmentRunnable

/** 识别结果观察者 */
class ResultObserver(private val fragment: CropFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val pair = p1 as Pair<*, *>?
        if (pair != null) {
            fragment.onQueryResult(pair.first as State, ResultNavAction(fragment, pair))
        }
        // Posted for every emission, a null one included.
        UiRunner.post(CropFragmentRunnable(fragment, 2))
    }
}
