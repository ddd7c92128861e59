/*
 * Click handler that opens the directory move screen: it stores move mode and the selected bean in
 * the shared DirectoryMoveDataManager first, then starts the activity and closes the popup.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.content.Intent
import android.view.View
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.document.move.DirectoryMoveDataManager
import com.telrifen.cjsbds.ixrozo.document.move.DirectoryMoveManagerActivity

class DirMoveOption(val bean: DocumentFileBean, val view: IxrozoDocumentFragmentView) : (View) -> Unit
{
  override fun invoke(clickedView: View)
  {
    val context = clickedView.context
    DirectoryMoveDataManager.moveMode = true
    DirectoryMoveDataManager.selectedFile = bean
    context?.startActivity(Intent(context, DirectoryMoveManagerActivity::class.java))
    view.popupWindow?.dismiss()
  }
}
