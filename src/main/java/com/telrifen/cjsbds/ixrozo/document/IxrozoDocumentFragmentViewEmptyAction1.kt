package com.telrifen.cjsbds.ixrozo.document

/** No-op callback. */
object IxrozoDocumentFragmentViewEmptyAction1 : () -> Unit {
    /**
     * Being an object, every use shares this single instance.
     */
    override fun invoke() {}
}
