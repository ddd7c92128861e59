/*
 * Yields the owner fragment's preview model, or null when that fragment is not a
 * CameraPreviewFragment.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import com.telrifen.cjsbds.ixrozo.scranner.CameraPreviewModel

class CameraModelProvider(private val owner: CameraPreviewFragmentView) : () -> CameraPreviewModel? {
    override fun invoke(): CameraPreviewModel? = (owner.getFragment() as? CameraPreviewFragment)?.previewModel
}
