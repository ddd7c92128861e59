/*
 * Handles a tap on the delete entry of the directory option popup. It asks for confirmation in a
 * ConfirmCancelDialog, and that dialog's cancelAction deletes the bean's directory through the
 * fragment view's viewModel on the IO dispatcher. On success it reloads the view's data and posts
 * EventEmptyMsg(11) on the default EventBus. On failure, or with no viewModel, it hides the
 * loading dialog and shows a toast. The popup is dismissed on every invoke, whether or not a
 * dialog was shown.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.showToast
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

internal class ShowDirOptionPopDelete(
    private val bean: DocumentFileBean,
    private val view: ShowTargetDirectoryFragmentView
): Function1<View, Unit>
{

    override fun invoke(it: View) {
        //删除文件夹
        val fragment = view.fragment
        // With no attached activity, or a bean without a directory file, no dialog appears and
        // only the popup is dismissed below.
        fragment.activity?.let { activity ->
            val file: File = bean.documentDirBean?.file ?: return@let
            //删除 - text
            ConfirmCancelDialog(activity).apply {
                setTitle(ResourceUtil.getString(2131952594))
                setMessage(ResourceUtil.getString(2131952592))
                setConfirmText(ResourceUtil.getString(2131951627))
                setCancelText(ResourceUtil.getString(2131951622))
                confirmAction = { dismiss() }
                cancelAction = {
                    dismiss()
                    activity.lifecycleScope.launch {
                        // Only the two failure branches below hide this loading dialog; the
                        // success path does not hide it here and moves straight to reloadData.
                        view.showLoadingDialog()
                        view.viewModel.also { viewModel ->
                            if (viewModel != null) {
                                LogHelper.d("ShowTargetDirectoryFragmentVM", "deleteDirFile " + file.path)
                                // deleteDirBlock works on the file system, so it runs on
                                // Dispatchers.IO while the coroutine resumes on the activity's
                                // lifecycleScope for the view updates that follow.
                                val result = withContext(Dispatchers.IO) {
                                    viewModel.deleteDirBlock(file)
                                }
                                if (result) {
                                    view.reloadData()
                                    EventBus.getDefault().post(EventEmptyMsg(11))
                                } else {
                                    view.hideLoadingDialog()
                                    showToast(2131952595)
                                }
                            } else {
                                view.hideLoadingDialog()
                                showToast(2131952595)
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
