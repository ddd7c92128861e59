/*
 * Confirms a RenameDialog for a document entry. When the input is non-blank and the bean has an
 * entity, it renames the document by the entity's id through the viewModel on Dispatchers.IO. It
 * then reloads the view and posts EventEmptyMsg(10) on success, or shows a toast otherwise. Unlike
 * the directory rename, it works by id rather than by File and dismisses no popup.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

internal class ShowRenameDialogConfirm(
    private val dialog: RenameDialog,
    private val bean: DocumentFileBean,
    private val view: ShowTargetDirectoryFragmentView
) : Function0<Unit>
{

    override operator fun invoke() {
        //确认
        if (dialog.getInputText().isNotBlank()) {
            val newName = dialog.getInputText()
            // A bean without an entity makes confirm do nothing at all, with no toast.
            bean.entity?.let { entity ->
                view.fragment.lifecycleScope.launch {
                    val result = view.viewModel?.run {
                        val id = entity.id
                        LogHelper.d("ShowTargetDirectoryFragmentVM", "newName $newName")
                        withContext(Dispatchers.IO) {
                            renameOneDocumentBlock(id, newName)
                        }
                    }
                    // A null viewModel gives a null result, which fails the == true check and
                    // shows the toast.
                    if (result == true) {
                        view.reloadData()
                        EventBus.getDefault().post(EventEmptyMsg(10))
                    } else {
                        showToast(2131952683)
                    }
                }
            }
        }
    }
}
