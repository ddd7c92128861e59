/*
 * Casts each emission to a nullable Pair and passes it, null included, to handleResult.
 */
package com.telrifen.cjsbds.identify.main.module.classify

/** 结果观察者 */
class PairObserver6(private val fragment: CropFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        fragment.handleResult(p1 as Pair<*, *>?)
    }
}
