/*
 * Used as a function of a failure cause, it ignores the cause and clears the target from Glide,
 * cancelling that request.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.content.Context

import com.bumptech.glide.Glide

/**
 * 可以手动清除本次操作产生的target对象
 */
class GlideClearOnError(
    private val context: Context,
    private val target: GlideBitmapTarget
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        Glide.with(context).clear(target)   // 取消这一次请求
    }

}
