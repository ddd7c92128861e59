/*
 * Builds a new folder filter adapter each time it is invoked.
 */
package com.telrifen.media.picker

internal object FolderFilterAdapterInitializer : () -> MediaPickerActivity.FolderFilterAdapter {
    override fun invoke() = MediaPickerActivity.FolderFilterAdapter()
}
