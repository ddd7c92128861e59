/*
 * Saves the name typed into a RenameDialog, and ignores blank input. When a stored entity exists,
 * the database row is updated, then the file name changes and an event is posted. Without an
 * entity, only the file name changes.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.repository.db.DbManager
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class RenameConfirmCallback(
    private val dialog: RenameDialog,
    private val activityView: CardsActivityView
) : () -> Unit {
    override fun invoke() {
        if (dialog.getInputText().isNotBlank()) {
            // The entity key is currentIndex, plus 10 while a watermark is in use, so index 2
            // becomes key 12.
            val entity = activityView.viewModel?.let { it.entityByKey[ScanDataManager.currentIndex + if (it.useWaterMark) 10 else 0] }
            if (entity != null) {
                // The text is read once, so the coroutine saves the text that was there when the
                // user confirmed.
                val inputText = dialog.getInputText()
                activityView.activity.lifecycleScope.launch {
                    entity.topic = inputText
                    entity.modifyTime = System.currentTimeMillis()
                    DbManager.getScanDataDao()
                        .update(entity)
                    activityView.fileName = inputText
                    EventBus.getDefault().post(EventEmptyMsg(4))
                }
            } else {
                activityView.fileName = dialog.getInputText()
            }
        }
    }
}
