package com.telrifen.cjsbds.ixrozo.scanresult

import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Builds the rename dialog. The positive button is labelled cancel and does nothing, while the
 * negative button is labelled save and holds the rename logic.
 */
internal class RenameDialogFactory(private val resultView: ScanMultiResultView) : () -> RenameDialog {

    override fun invoke(): RenameDialog {
        return RenameDialog(resultView.activity).apply {
            title = (ResourceUtil.getString(R.string.rename_file_name))
            positiveText = (ResourceUtil.getString(R.string.dialog_title_canceled))
            negativeText = (ResourceUtil.getString(R.string.save_result))
            onPositiveCallback = EmptyCallback
            onNegativeCallback = onNegativeCallback@{
                // Blank or whitespace-only input keeps the dialog's action a no-op and leaves the
                // name unchanged.
                if (getInputText().isBlank()) return@onNegativeCallback
                val savedData = ScanResultDataManager.scanData
                // Before any record is loaded, only the shown title changes and nothing is
                // written.
                if (savedData == null) {
                    resultView.setTopic(getInputText())
                } else {
                    // Captured before launching so the coroutine uses the text present at the
                    // moment of the tap.
                    val newName = getInputText()
                    resultView.activity.lifecycleScope.launch {
                        try {
                            savedData.topic = newName
                            savedData.modifyTime = System.currentTimeMillis()
                            val dao = DbManager.getScanDataDao()
                            dao.update(savedData)
                            resultView.setTopic(newName)
                            // Posted only after the database update returns without throwing.
                            EventBus.getDefault().post(EventEmptyMsg(4))
                        } catch (ex: Throwable) {
                            LogHelper.error("ScanMultiResultView", "修改名字失败 => ${ex.message}")
                            // The new title is shown even when the update failed, so the view can
                            // differ from the stored record.
                            resultView.setTopic(newName)
                        }
                    }
                }
            }
        }
    }

}
