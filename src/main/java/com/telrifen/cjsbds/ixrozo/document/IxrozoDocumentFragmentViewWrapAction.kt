package com.telrifen.cjsbds.ixrozo.document

/** Simple wrapper around another `() -> Unit`. */
class IxrozoDocumentFragmentViewWrapAction(
    private val function: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Any exception from the wrapped function reaches the caller unchanged.
        function.invoke()
    }
}
