/*
 * Callback that shows the view's loading dialog, which SortConfirmAction later hides.
 */
package com.telrifen.cjsbds.ixrozo.document

class SortLoadingAction(val view: IxrozoDocumentFragmentView) : () -> Unit
{
  override fun invoke()
  {
    view.showLoadingDialog()
  }
}
