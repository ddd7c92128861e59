/*
 * Builds the rename dialog, whose positive button does nothing and whose negative button applies a
 * non-blank title, to the database when a scan entity is loaded and otherwise only to the shown
 * title.
 */
package com.telrifen.cjsbds.ixrozo.scan

import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.utils.ResourceUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**Rename dialog*/
internal class RenameDialogInitializer(
    private val view: ScanMultiImagesActivityView
) : () -> RenameDialog {

    override fun invoke(): RenameDialog {
        val dialog = RenameDialog(view.activity)
        dialog.title = (ResourceUtil.getString(R.string.rename))
        // the negative button renames (see below), so it carries the submit label
        dialog.positiveText = (ResourceUtil.getString(R.string.cancel))
        dialog.negativeText = (ResourceUtil.getString(R.string.submit))
        dialog.onPositiveCallback = RenameDialogNoOpCallback
        dialog.onNegativeCallback = {
            if (dialog.getInputText().isNotBlank()) {
                val input = dialog.getInputText()
                val scanData = view.scanData
                // Without a loaded entity only the shown title is updated
                if (scanData != null) {
                    // Fields are set before the DAO update so the stored row gets the new topic
                    // and timestamp; the title and event follow the write, so neither happens if
                    // the update throws.
                    view.activity.lifecycleScope.launch {
                        scanData.topic = input
                        scanData.modifyTime = System.currentTimeMillis()
                        DbManager.getScanDataDao().update(scanData)
                        view.setTopic(input)
                        // Posted on the default EventBus only after the update returns.
                        EventBus.getDefault().post(EventEmptyMsg(4))
                    }
                } else {
                    view.setTopic(input)
                }
            }
        }
        return dialog
    }
}
