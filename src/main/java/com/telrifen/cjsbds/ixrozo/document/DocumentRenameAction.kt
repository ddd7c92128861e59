/*
 * Rename callback for a document's dialog that does nothing for blank input or a bean with no
 * entity. Otherwise it renames the entity by id in the fragment's lifecycleScope, then reloads the
 * list on success or shows a toast on failure.
 */
package com.telrifen.cjsbds.ixrozo.document

import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.launch

class DocumentRenameAction(
    val dialog: RenameDialog,
    val bean: DocumentFileBean,
    val view: IxrozoDocumentFragmentView,
) : () -> Unit
{
  override fun invoke()
  {
    if (dialog.getInputText().isBlank()) return
    val newName = dialog.getInputText()
    val entity = bean.entity ?: return
    view.fragment.lifecycleScope.launch {
      val renamed = renameOneDocument(entity.id, newName)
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
