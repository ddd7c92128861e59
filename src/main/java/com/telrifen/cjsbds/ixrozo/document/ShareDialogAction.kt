package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog

class ShareDialogAction(
    val view: IxrozoDocumentFragmentView,
    val list: MutableList<DocumentFileBean>,
) : (DocumentShareDialog, Int) -> Unit
{
  override fun invoke(p1: DocumentShareDialog, p2: Int)
  {
    // The list must be non-empty; only the first bean's type picks the route for the whole
    // selection.
    val type = list[0].entity?.type
    when (type)
    {
      3 ->
        view.tryRequestWritePermission(ShareExcelAction(view, list, p1))
      4, 5 ->
      {
        when (p2)
        {
          1 -> view.tryRequestWritePermission(ExportCardPdfAction(view, list, p1))
          3 -> view.tryRequestWritePermission(ExportSinglePictureAction(view, list, p1))
          // Excel export is the one branch that skips the write-permission request.
          6 -> view.exportSelectedToExcel(list,p1)
          else -> view.tryRequestWritePermission(ExportLongPictureAction(view, list, p1))
        }
      }
      else -> view.tryRequestWritePermission(ShareActionHandler(p2, p1, view, list))
    }
  }
}
