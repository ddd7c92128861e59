/*
 * Supplies a new, empty t_2 holder for dish classification results each time it is invoked, acting
 * as a factory function object.
 */
package com.telrifen.cjsbds.main.module.classify

import androidx.lifecycle.t_2
import com.telrifen.cjsbds.main.network.api.response.CommonClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.State

object DishesClassifyResultFactory :
    () -> t_2<Pair<State, List<CommonClassifyResponse.ObjectResult>?>> {
    override fun invoke(): t_2<Pair<State, List<CommonClassifyResponse.ObjectResult>?>> {
        return t_2()
    }
}
