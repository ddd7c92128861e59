/*
 * Persists an edited document through saveEditedDocument, which suspends, and finishes the flow
 * only when that returns an entity.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.content.Context
import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.ixrozo.scranner.finish.OcrFinishActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

//文档更新后打开完成页并关闭当前页
internal suspend fun ScanResultView.updateDocument(context: Context) {
    // A null result ends here, with no event, no navigation and no free-use count; the UI steps
    // below run on Main.
    saveEditedDocument()?.let { saveEntity ->
        withContext(Dispatchers.Main) {
            EventBus.getDefault().post(EventEmptyMsg(4))
            OcrFinishActivity.start(context, saveEntity.imgPath)
            FreeUseManager.countFreeUse()
            activity.finish()
        }
    }
}
