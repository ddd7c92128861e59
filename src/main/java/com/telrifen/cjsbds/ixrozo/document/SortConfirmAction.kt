package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean

class SortConfirmAction(val view: IxrozoDocumentFragmentView) : (b: Boolean, list: MutableList<DocumentFileBean>) -> Unit
{
  override fun invoke(b: Boolean, list: MutableList<DocumentFileBean>)
  {
    // The adapter gets the new list before the loading dialog is hidden.
    view.adapter.updateList(list)
    view.hideLoadingDialog()
  }
}
