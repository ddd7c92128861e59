/*
 * Refreshes one adapter row as its translation starts and finishes, and shows a toast when the
 * page at that position is flagged as an empty image.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import com.talmevan.kitcommon.utils.showToast
import com.telrifen.cjsbds.R
import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult

class TranslateListener(val view: CameraTranslateResultFragmentView, val position: Int) : TranslateResultListener {
    override fun onTranslateResult(result: OCRTranslateResult?) {
        val adapter = view.adapter
        adapter.notifyItemChanged(position)
        // getOrNull yields null for a position past the end of the list, which skips the check.
        val bean = CameraTranslateResultDataManager.pendingBeans.getOrNull(position)
        if (bean != null && bean.isEmptyImg) {
            showToast(R.string.translate_empty_image)
        }
    }

    override fun onStart() {
        view.adapter.notifyItemChanged(position)
    }

}
