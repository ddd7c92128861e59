package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.content.Context
import com.telrifen.cjsbds.ixrozo.bean.CameraTranslateResultBean

suspend fun CameraTranslateFragmentVM.startTranslate(
    context: Context,
    bean: CameraTranslateResultBean,
    listener: TranslateResultListener,
) {
    // isRunning stays true for the whole suspending doTranslate call.
    isRunning = true
    CameraTranslateFragmentVM.doTranslate(this, context, bean, listener)
    isRunning = false
}
