package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.eventbus.EventMsg
import com.talmevan.kitcommon.log.LogHelper
import java.io.File
import org.greenrobot.eventbus.EventBus

internal class DeleteResultCallback(
    private val view: ShowTargetDirectoryFragmentView,
) : (List<DocumentFileBean>, List<DocumentFileBean>) -> Unit {

    override fun invoke(
        list: List<DocumentFileBean>,
        deleteList: List<DocumentFileBean>,
    ) {
        // parentPath is null when currentTargetPath has no parent, and the event still posts null.
        val parentPath = File(view.currentTargetPath).parentFile?.path
        LogHelper.i(
            "ShowTargetDirectoryFragmentView",
            "文档删除了，当前目录的上级目录为 = $parentPath"
        )
        EventBus.getDefault().post(EventMsg(13, parentPath))

        // The folder is read again: the list without the deleted records, the selection cleared and
        // the loader hidden.
        view.reLoadData()
    }
}
