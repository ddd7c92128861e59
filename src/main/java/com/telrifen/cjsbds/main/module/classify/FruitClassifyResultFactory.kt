/*
 * Supplies holders for fruit classification results. Each invoke builds a new t_2 typed for a
 * state paired with an object result list.
 */
package com.telrifen.cjsbds.main.module.classify

import androidx.lifecycle.t_2
import com.telrifen.cjsbds.main.network.api.response.CommonClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.State

internal object FruitClassifyResultFactory
        : ()->t_2<Pair<State,List<CommonClassifyResponse.ObjectResult>>>{
    override fun invoke(): t_2<Pair<State, List<CommonClassifyResponse.ObjectResult>>> {
        return t_2()
    }
}
