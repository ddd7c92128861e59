/*
 * A callback that does nothing, for a dialog's cancel path.
 */
package com.telrifen.cjsbds.identify.main.module.classify

/** 取消对话框的空回调 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
