package com.telrifen.cjsbds.ixrozo.scancards

import com.telrifen.cjsbds.ixrozo.dialog.EditWatermarkDialog
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.log.LogHelper

/** Serves the cards screen and the deprecated ID card screen. */
internal class EditWatermarkDialogProvider(private val activityView: ActivityView) :
    () -> EditWatermarkDialog {
    override fun invoke(): EditWatermarkDialog {
        return EditWatermarkDialog(activityView.activity).apply {
            // The adapter config is updated before notifyDataSetChanged so rebound items draw the
            // new watermark. When the view model is absent, its flag and config are skipped but
            // the adapter still refreshes.
            onConfirm = onConfirm@{ config ->
                LogHelper.logD(tag, "onRightClick")
                // The ID card screen always enables and shows its watermark. The text refresh
                // comes after updateConfig so that it reads the new config.
                if (activityView is IdCardActivityView) {
                    activityView.waterMarkEnabled = true
                    activityView.updateWaterMarkVisibility()
                    activityView.mWaterMark.updateConfig(config)
                    activityView.updateWaterMarkText()
                    return@onConfirm
                }
                activityView as CardsActivityView
                val cardsViewModel = activityView.viewModel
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
