package com.telrifen.cjsbds.ixrozo.scan

/**Reads the "from_single" flag from the launching intent*/
internal class IsFromSingleInitializer(
    private val view: ScanMultiImagesActivityView
) : () -> Boolean {

    override fun invoke(): Boolean {
        // Defaults to false when the extra is absent.
        return view.activity.intent.getBooleanExtra("from_single", false)
    }

}
