/*
 * Sends the share dialog's choice to an export or share handler picked by the first item's entity
 * type and the chosen share type; most handlers run behind a write permission request.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog

class ShareDialogAction(
    val view: IxrozoDocumentFragmentView,
    val list: MutableList<DocumentFileBean>,
) : (DocumentShareDialog, Int) -> Unit
{
  override fun invoke(dialog: DocumentShareDialog, shareType: Int)
  {
    // Only the first item decides the type, so the list must be non-empty; a null type falls to
    // the else branch.
    val type = list[0].entity?.type
    when (type)
    {
      3 ->
        view.tryRequestWritePermission(ShareExcelAction(view, list, dialog))
      4, 5 ->
      {
        when (shareType)
        {
          1 -> view.tryRequestWritePermission(ExportCardPdfAction(view, list, dialog))
          3 -> view.tryRequestWritePermission(ExportSinglePictureAction(view, list, dialog))
          6 -> view.exportSelectedToExcel(list,dialog)
          else -> view.tryRequestWritePermission(ExportLongPictureAction(view, list, dialog))
        }
      }
      else -> view.tryRequestWritePermission(ShareActionHandler(shareType, dialog, view, list))
    }
  }
}
