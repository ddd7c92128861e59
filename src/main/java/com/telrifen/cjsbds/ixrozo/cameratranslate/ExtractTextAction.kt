/*
 * Opens the text-extraction screen for the current page only. It joins each region's recognised
 * text line by line into one ExtractTextBean, and this replaces the contents of
 * ExtractTextDataManager.items. No screen opens if there is no bean at the pager index or the bean
 * has no result.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.content.Intent
import android.view.View
import com.telrifen.cjsbds.ixrozo.bean.ExtractTextBean
import com.telrifen.cjsbds.ixrozo.cameratranslate.extract.ExtractTextActivity
import com.telrifen.cjsbds.ixrozo.cameratranslate.extract.ExtractTextDataManager
import com.talmevan.kitcommon.log.LogHelper

internal class ExtractTextAction(
    private val view: View,
    private val fragmentView: CameraTranslateResultFragmentView
) : Function0<Unit> {
    override fun invoke() {
        val viewPager = fragmentView.binding?.viewPager
        val position = viewPager?.currentItem ?: return
        LogHelper.log("CameraTranslateResultFragmentView", "当前屏幕 position = $position")
        val currentBean = CameraTranslateResultDataManager.pendingBeans.getOrNull(position) ?: return
        val result = currentBean.result ?: run {
            LogHelper.e("CameraTranslateResultFragmentView", "当前翻译不成功")
            return
        }
        var originalText = ""
        // If regions is null the text stays empty, but the screen still opens.
        result.regions?.forEach {
            originalText += it.context + System.lineSeparator()
        }
        val context = view.context
        val list = listOf(ExtractTextBean(currentBean.localPath, originalText))
        if (context != null) {
            // Items are cleared first so the screen shows only this page. pending is set to false
            // before the activity starts.
            ExtractTextDataManager.items.clear()
            ExtractTextDataManager.items.addAll(list)
            ExtractTextDataManager.pending = false
            context.startActivity(Intent(context, ExtractTextActivity::class.java))
        }
    }
}
