/*
 * Click handler for a directory's popup option that asks for confirmation and, on confirm, deletes
 * the directory in a coroutine, then closes the popup.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.talmevan.kitcommon.utils.ResourceUtil
import kotlinx.coroutines.launch

class DirDeleteOption(val bean: DocumentFileBean, val view: IxrozoDocumentFragmentView) : (View) -> Unit
{
  override fun invoke(clickedView: View)
  {
    // If either the activity or the bean's directory file is null, no dialog is shown, but the
    // popup below is still dismissed.
    val activity = view.fragment.activity
    val file = bean.documentDirBean?.file
    if (activity != null && file != null)
    {
      val dialog = ConfirmCancelDialog(activity)
      dialog.title = ResourceUtil.getString(R.string.deleting_directory)
      dialog.message = ResourceUtil.getString(R.string.deleting_directory_warning)
      dialog.confirmText = ResourceUtil.getString(R.string.OK)
      dialog.cancelText = ResourceUtil.getString(R.string.cancel)
      dialog.onCancel = DismissConfirmDialogAction(dialog)
      // The dialog is closed before deletion starts, and the deletion runs in the activity's
      // lifecycleScope, so it is cancelled if the activity is destroyed.
      dialog.onConfirm = {
        dialog.dismiss()
        activity.lifecycleScope.launch {
          deleteDirectory(view, file)
        }
      }
      dialog.show()
    }
    view.popupWindow?.dismiss()
  }
}
