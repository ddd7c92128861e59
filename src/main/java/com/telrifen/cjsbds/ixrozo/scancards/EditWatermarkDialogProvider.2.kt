package com.telrifen.cjsbds.ixrozo.scancards

import com.telrifen.cjsbds.ixrozo.dialog.EditWatermarkDialog
import com.talmevan.kitcommon.log.LogHelper

class EditWatermarkDialogProvider(
    private val view: IdCardActivityView
) :
    () -> EditWatermarkDialog {
    override fun invoke(): EditWatermarkDialog {
        return EditWatermarkDialog(view.activity).apply {
            // Confirming always enables and shows the watermark. The text refresh comes after
            // updateConfig so that it reads the new config.
            onConfirm = { config ->
                LogHelper.d(tag, "onRightClick")
                view.waterMarkEnabled = true
                view.updateWaterMarkVisibility()
                view.mWaterMark.updateConfig(config)
                view.updateWaterMarkText()
            }
        }
    }
}
