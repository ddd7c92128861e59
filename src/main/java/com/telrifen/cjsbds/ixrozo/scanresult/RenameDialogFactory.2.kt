package com.telrifen.cjsbds.ixrozo.scanresult

import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 编辑文件名时的对话框
 */
internal class RenameDialogFactory(private val owner: ScanResultView) : () -> RenameDialog {

    override fun invoke(): RenameDialog {
        return RenameDialog(owner.activity).apply {
            setDialogTitle(ResourceUtil.getString(2131952682))
            setPositiveText(ResourceUtil.getString(2131951627))
            setNegativeText(ResourceUtil.getString(2131951622))
            onPositiveCallback = {}
            onNegativeCallback = {
                if (getInputText().isNotBlank()) {
                    val scanData = ScanResultDataManager.scanData
                    if (scanData != null) {
                        val type = getInputText()
                        //在协程中更新数据库
                        owner.activity.lifecycleScope.launch {
                            runCatching {
                                scanData.topic = type
                                scanData.modifyTime = System.currentTimeMillis()
                                DbManager.getScanDataDao().update(scanData)
                                owner.setTitle(type)
                                EventBus.getDefault().post(EventEmptyMsg(4))
                            }.onFailure {
                                LogHelper.error(
                                    "ScanResultView",
                                    "修改名字失败 => ${it.message}"
                                )
                                owner.setTitle(type)
                            }
                        }
                    } else {
                        owner.setTitle(getInputText())
                    }
                }
            }
        }
    }
}
