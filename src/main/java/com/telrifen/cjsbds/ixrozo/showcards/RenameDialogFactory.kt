/*
 * Builds the rename dialog for the scan record that the view shows. Confirming with a non-blank
 * name launches a coroutine on the activity's lifecycle scope. That coroutine sets the record's
 * topic and modify time and writes the record through the scan data DAO. It then updates the
 * view's fileName and title and posts EventEmptyMsg(4) on the default EventBus. The cancel button
 * does nothing of its own.
 */
package com.telrifen.cjsbds.ixrozo.showcards

import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.dao.ScanDataDao_Impl
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

internal class RenameDialogFactory(
    private val view: ShowCardsActivityView
) : () -> RenameDialog {
    override fun invoke(): RenameDialog =
        RenameDialog(view.activity).apply {
            this.title = ResourceUtil.getString(R.string.local_tab_edit_name)
            // The negative button is the dialog's confirm button (it needs a name and runs onNegativeCallback).
            this.positiveText = ResourceUtil.getString(R.string.dialog_file_cancel_bt)
            this.negativeText = ResourceUtil.getString(R.string.dialog_file_rename_bt)
            // The cancel button gets an empty callback, so it changes no data.
            this.onPositiveCallback = {}
            this.onNegativeCallback = {
                if (this.getInputText().isNotBlank()) {
                    val name = this.getInputText()
                    val scanData = view.scanData
                    // If no record has been loaded into the view yet, the rename is dropped
                    // without notice.
                    if (scanData != null) {
                        // Because this is the lifecycle scope, the work is cancelled if the
                        // activity is destroyed.
                        view.activity.lifecycleScope.launch {
                            LogHelper.log("ShowCardsActivityView", "newName $name")
                            // 更新数据并修改
                            scanData.apply {
                                topic = name
                                modifyTime = System.currentTimeMillis()
                                // 更新数据库内容
                                (DbManager.getScanDataDao() as ScanDataDao_Impl).update(this)
                                // The view's fileName and title change only after the database
                                // update call has returned.
                                view.fileName = name
                                view.mViewBinding.tvTitle.text = view.fileName
                            }
                            // 发送消息
                            EventBus.getDefault().post(EventEmptyMsg(4))
                        }
                    }
                }
            }
        }
}
