/*
 * Builds a rename dialog for either result view; each secondary constructor supplies its log tag,
 * three string resource ids and how to display a new name. When the rename callback fires, blank
 * input is ignored. With no current record, the name is only displayed. Otherwise the record's
 * topic and modify time are written to the database on the activity's coroutine scope, then the
 * name is displayed and a change event is posted.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Builds the rename dialog. The positive button does nothing, while the negative button holds the
 * rename logic (multi view: labelled cancel / save; deprecated ScanResultView: its own labels).
 */
internal class RenameDialogFactory private constructor(
    private val resultView: ActivityView,
    private val tag: String,
    private val texts: IntArray,
    private val setTopic: (String) -> Unit
) : () -> RenameDialog {

    constructor(resultView: ScanMultiResultView) : this(
        resultView, "ScanMultiResultView",
        intArrayOf(R.string.rename_file_name, R.string.dialog_title_canceled, R.string.save_result),
        { resultView.setTopic(it) }
    )

    /** 编辑文件名时的对话框 of the deprecated ScanResultView. */
    constructor(owner: ScanResultView) : this(
        owner, "ScanResultView", intArrayOf(R.string.rename_title, R.string.crop_quit_confirm, R.string.ai_ok), { owner.setTitle(it) }
    )

    override fun invoke(): RenameDialog {
        return RenameDialog(resultView.activity).apply {
            // texts holds, in order, the title, the positive label and the negative label.
            title = (ResourceUtil.getString(texts[0]))
            positiveText = (ResourceUtil.getString(texts[1]))
            negativeText = (ResourceUtil.getString(texts[2]))
            onPositiveCallback = EmptyCallback
            onNegativeCallback = onNegativeCallback@{
                if (getInputText().isBlank()) return@onNegativeCallback
                val savedData = ScanResultDataManager.scanData
                if (savedData == null) {
                    setTopic(getInputText())
                } else {
                    // Read before launching, so the coroutine uses the text present at click time.
                    val newName = getInputText()
                    resultView.activity.lifecycleScope.launch {
                        try {
                            savedData.topic = newName
                            savedData.modifyTime = System.currentTimeMillis()
                            val dao = DbManager.getScanDataDao()
                            dao.update(savedData)
                            setTopic(newName)
                            EventBus.getDefault().post(EventEmptyMsg(4))
                        } catch (ex: Throwable) {
                            LogHelper.error(tag, "修改名字失败 => ${ex.message}")
                            setTopic(newName)
                        }
                    }
                }
            }
        }
    }

}
