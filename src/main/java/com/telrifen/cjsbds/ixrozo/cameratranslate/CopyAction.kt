/*
 * Gathers the recognised and translated text of the current page and opens the copy screen. The
 * text is passed through fields on CameraTranslateCopyDataManager.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.content.Intent
import android.view.View
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.cameratranslate.copy.CameraTranslateCopyActivity
import com.telrifen.cjsbds.ixrozo.cameratranslate.copy.CameraTranslateCopyDataManager
import com.talmevan.kitcommon.utils.showToast

internal class CopyAction(
    private val view: View,
    private val fragmentView: CameraTranslateResultFragmentView
) : Function0<Unit> {
    override fun invoke() {
        val viewPager = fragmentView.binding?.viewPager
        val position = viewPager?.currentItem ?: return
        val currentBean = CameraTranslateResultDataManager.pendingBeans.getOrNull(
            position
        )
        var originalText = ""
        var translatedText = ""
        // This null fallback runs only when the bean, its result or its regions are null, because
        // forEach returns Unit. An empty region list still opens the copy screen, with empty text.
        currentBean?.result?.regions?.forEach {
            // Each region adds one line, so two regions give "A⏎B⏎" with a trailing separator, and
            // the two strings stay line-aligned.
            translatedText += it.tranContent + System.lineSeparator()
            originalText += it.context + System.lineSeparator()
        } ?: run {
            showToast(R.string.single_pic_translate_failure)
            return
        }
        val context = view.context
        // The fields are set before the activity starts, so the copy screen finds them already
        // filled.
        CameraTranslateCopyDataManager.originalText = originalText
        CameraTranslateCopyDataManager.translatedText = translatedText
        if (context != null) {
            context.startActivity(Intent(context, CameraTranslateCopyActivity::class.java))
        }
    }
}
