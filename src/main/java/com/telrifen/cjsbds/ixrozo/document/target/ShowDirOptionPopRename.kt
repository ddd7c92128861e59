/*
 * Handles the popup's rename entry for a directory. It opens a RenameDialog prefilled with the
 * directory's current name. When onRightClick sees non-blank input, it renames the File through
 * the viewModel on Dispatchers.IO inside the fragment's lifecycleScope. A true result reloads the
 * view and posts EventEmptyMsg(10) on EventBus; false or a missing viewModel shows a toast. The
 * popup is dismissed on every invoke.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.showToast
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

internal class ShowDirOptionPopRename(
    private val bean: DocumentFileBean,
    private val view: ShowTargetDirectoryFragmentView
): Function1<View, Unit>
{

    override fun invoke(it: View) {
        //修改名字
        LogHelper.d(
            "ShowTargetDirectoryFragmentView",
            "showDirRenameDialog() \u65e7\u540d\u5b57 = " + bean.documentDirBean?.file?.name
        )
        val fragment = view.fragment
        fragment.activity?.let { activity ->
            val file: File = bean.documentDirBean?.file ?: return@let
            //修改 - text
            RenameDialog(activity).apply {
                setTitle(ResourceUtil.getString(2131952682))
                setBtnLeft(ResourceUtil.getString(2131951627))
                setBtnRight(ResourceUtil.getString(2131951622))
                originalName = bean.documentDirBean?.file?.name ?: ""
                onLeftClick = null
                onRightClick = {//确认
                    if (getInputText().isNotBlank()) {
                        val newName = getInputText()
                        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled
                        // when the fragment's lifecycle is destroyed.
                        view.fragment.lifecycleScope.launch {
                            val result = view.viewModel?.run {
                                LogHelper.d("ShowTargetDirectoryFragmentVM", "newName $newName")
                                withContext(Dispatchers.IO) {
                                    renameOneDirBlock(file, newName)
                                }
                            }
                            // result is null when viewModel is null, so comparing it with true
                            // sends that case to the toast branch along with a false rename.
                            if (result == true) {
                                view.reloadData()
                                EventBus.getDefault().post(EventEmptyMsg(10))
                            } else {
                                showToast(2131952683)
                            }
                        }
                    }
                }
            }.show()
        }
        //取消弹窗遮罩
        view.popupWindow?.dismiss()
    }

}
