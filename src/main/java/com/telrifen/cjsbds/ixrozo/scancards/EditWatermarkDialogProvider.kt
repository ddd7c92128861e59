package com.telrifen.cjsbds.ixrozo.scancards

import com.telrifen.cjsbds.ixrozo.dialog.EditWatermarkDialog
import com.talmevan.kitcommon.log.LogHelper

internal class EditWatermarkDialogProvider(private val activityView: CardsActivityView) :
    () -> EditWatermarkDialog {
    override fun invoke(): EditWatermarkDialog {
        return EditWatermarkDialog(activityView.activity).apply {
            // The adapter config is updated before notifyDataSetChanged so rebound items draw the
            // new watermark. When the view model is absent, its flag and config are skipped but
            // the adapter still refreshes.
            onConfirm = onConfirm@{ config ->
                LogHelper.logD(tag, "onRightClick")
                val cardsViewModel = activityView.viewModel as CardsViewModel?
                cardsViewModel?.useWaterMark = true
                activityView.mAdapter.isEditMode = true
                activityView.mAdapter.watermarkDrawable?.updateConfig(config)
                cardsViewModel?.waterMarkConfig = config
                activityView.mAdapter.notifyDataSetChanged()
                activityView.updateActionText()
            }
        }
    }
}
