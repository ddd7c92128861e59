/*
 * Sort result callback that puts the sorted list into the adapter, then hides the loading dialog.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean

class SortConfirmAction(val view: IxrozoDocumentFragmentView) : (Boolean, List<DocumentFileBean>) -> Unit
{
  override fun invoke(allSelected: Boolean, list: List<DocumentFileBean>)
  {
    view.adapter.replaceItems(list)
    view.hideLoadingDialog()
  }
}
