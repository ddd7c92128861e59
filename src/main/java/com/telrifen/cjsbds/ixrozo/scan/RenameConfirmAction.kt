/*
 * Applies a new topic from the rename dialog. With a stored scan record, it updates the record's
 * topic and modify time in the database inside the activity's lifecycle scope, then shows the
 * topic and posts EventEmptyMsg(4). Without a record it only updates the shown topic.
 */
package com.telrifen.cjsbds.ixrozo.scan

import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.repository.db.DbManager
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

internal class RenameConfirmAction(private val dialog: RenameDialog, private val view: ScanImageActivityView) :()->Unit{
    override fun invoke() {
        // Blank or whitespace-only input is ignored, leaving the topic unchanged.
        if (dialog.getInputText().isNotBlank()){
            val topic=dialog.getInputText()
            val scanData=view.scanData
            if (scanData!=null){
                view.activity.lifecycleScope.launch {
                    scanData.topic=topic
                    scanData.modifyTime=System.currentTimeMillis()
                    val scanDataDao=DbManager.getScanDataDao()
                    scanDataDao.update(scanData)
                    view.setTopic(topic)
                    EventBus.getDefault().post(EventEmptyMsg(4))
                }
            }else{
                view.setTopic(topic)
            }
        }
    }
}
