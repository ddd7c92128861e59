package com.telrifen.cjsbds.ixrozo.document

/**
 * When invoked, it submits the list captured at construction to the adapter.
 */
class ExportSelectedAction(
    private val fragmentView: IxrozoDocumentFragmentView,
    private val documentList: List<*>
) : () -> Unit {

    override fun invoke() {
        fragmentView.adapter.submitList(documentList)
    }
}
