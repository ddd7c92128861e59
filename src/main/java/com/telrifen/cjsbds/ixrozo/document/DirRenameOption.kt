/*
 * Click handler that shows a rename dialog prefilled with the directory's current name. When
 * confirmed with non-blank input, it renames the directory in a fragment-scoped coroutine, then
 * reloads the list on success or shows a toast on failure.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.launch

class DirRenameOption(val bean: DocumentFileBean, val view: IxrozoDocumentFragmentView) : (View) -> Unit
{
  override fun invoke(clickedView: View)
  {
    LogHelper.log("IxrozoDocument_FV", "showDirRenameDialog() 旧名字 = ${bean.documentDirBean?.file?.name}")
    val activity = view.fragment.activity
    val file = bean.documentDirBean?.file
    if (activity != null && file != null)
    {
      val dialog = RenameDialog(activity)
      dialog.title = ResourceUtil.getString(R.string.directory_rename)
      // The positive button carries the cancel label and has no callback, while the negative
      // button carries the OK label and runs the rename.
      dialog.positiveText = ResourceUtil.getString(R.string.cancel)
      dialog.negativeText = ResourceUtil.getString(R.string.OK)
      dialog.text = bean.documentDirBean?.file?.name ?: ""
      dialog.onPositiveCallback = null
      dialog.onNegativeCallback = {
        if (!dialog.getInputText().isBlank())
        {
          val newName = dialog.getInputText()
          view.fragment.lifecycleScope.launch {
            val renamed = renameOneDir(file, newName)
            // The result is compared with true, so a null result takes the failure branch just as
            // false does.
            if (renamed == true)
            {
              view.reloadDataAndResetUi()
            } else
            {
              showToast(R.string.rename_directory_failed)
            }
          }
        }
      }

      dialog.show()
    }

    // The popup is dismissed on every click, even when no dialog was shown.
    view.popupWindow?.dismiss()
  }
}
