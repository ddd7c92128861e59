/*
 * Builds the rename dialog for a scan; a non-blank name either updates the current scan record and
 * notifies listeners, or, with no record loaded, only changes the shown title.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.utils.ResourceUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class RenameDialogProvider(
    private val view: IdCardActivityView
) : () -> RenameDialog {
    override fun invoke(): RenameDialog {
        return RenameDialog(view.activity).apply {
            title = ResourceUtil.getString(R.string.rename_title)
            positiveText = ResourceUtil.getString(R.string.crop_quit_confirm)
            negativeText = ResourceUtil.getString(R.string.ai_ok)
            onPositiveCallback = {

            }

            // The rename runs from the negative callback; blank or whitespace-only input is
            // ignored.
            onNegativeCallback = {
                if (getInputText().isNotBlank()) {
                    // If scanData is null, the elvis branch only shows the text and nothing is
                    // stored.
                    view.scanData?.run {
                        val text = getInputText()
                        view.activity.lifecycleScope.launch {
                            topic = text
                            modifyTime = System.currentTimeMillis()
                            // Topic and modifyTime are changed on the scan object itself, and this
                            // same object is then written back through the DAO.
                            DbManager.getScanDataDao().update(this@run)
                            view.setDateText(text)
                            EventBus.getDefault().post(EventEmptyMsg(4))
                        }
                    } ?: view.setDateText(getInputText())
                }
            }
        }
    }
}
