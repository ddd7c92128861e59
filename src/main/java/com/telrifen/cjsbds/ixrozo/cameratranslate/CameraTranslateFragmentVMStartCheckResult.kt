/*
 * Rechecks every pending camera-translate bean before results are reported. Beans already
 * translated successfully add their stored result to the list. The rest trigger a loading dialog
 * and a doTranslate call with a CheckResultListener. isRunning is set for the whole pass.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.content.Context
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.UiRunner
import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult
import app.translate.LoadingDialogRunnable

private const val TAG = "CameraTranslateFragmentVM"

suspend fun CameraTranslateFragmentVM.startCheckResult(listener: TranslateCheckListener,context: Context) {
    try {
        isRunning = true
        val list = ArrayList<OCRTranslateResult>()
        // A bean needs translating when it has no result or its translation did not succeed; beans
        // already done are added to the list in pending order.
        CameraTranslateResultDataManager.pendingBeans.forEachIndexed { index, bean ->
            if (bean.result == null || !bean.isTranslateSuccess()) {
                // 加载框未显示时才显示
                val view = (listener as SaveTranslateListener).view
                val dialog = view.loadingDialog
                if (dialog == null || !dialog.isShowing) {
                    UiRunner.post(LoadingDialogRunnable(view, 0))
                }
                LogHelper.log(TAG, "需要触发翻译 index = $index")
                CameraTranslateFragmentVM.doTranslate(
                    this,
                    context,
                    bean,
                    CheckResultListener(index, bean, list)
                )
            } else {
                LogHelper.log(TAG, "已经翻译成功 index = $index")
                // Not null here: reaching the else branch means result was non-null and the
                // translation succeeded.
                list.add(bean.result!!)
            }
        }
        isRunning = false
        listener.onCheckFinished(list)
    } catch (throwable: Throwable) {
        LogHelper.log(TAG, "startCheckResult() 异常 = " + throwable.message)
        isRunning = false
        listener.onCheckFinished(emptyList())
    }
}
