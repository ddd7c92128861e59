/*
 * Routes a chosen option by comparing it with the edit and clear labels given at construction. The
 * edit label opens the watermark dialog prefilled with the current text, and the clear label turns
 * the watermark off and empties its input.
 */
package com.telrifen.cjsbds.ixrozo.scancards

/**
 * 选择水印
 */
internal class ChooseWaterMarkListener(
        private val editText: String,
        private val view: IdCardActivityView,
        private val clear: String
) : Function1<String, Unit> {

    override fun invoke(option: String) {
        // An option matching neither label does nothing.
        when (option) {
            editText -> {
                // 编辑
                view.editWatermarkDialog.title = editText
                view.editWatermarkDialog.needsReset = false
                // The watermark's first label is the text shown for editing.
                val text = view.mWaterMark.config.labels[0]
                view.editWatermarkDialog.viewBinding.etWatermark.setText(text)
                view.editWatermarkDialog.show()
            }
            clear -> {
                // 清除
                view.waterMarkEnabled = false
                view.updateWaterMarkVisibility()
                view.editWatermarkDialog.viewBinding.etWatermark.setText("")
                view.updateWaterMarkText()
            }
        }
    }

}
