/*
 * Stores the chosen model on the owner, then applies it; the setter runs before applyModel.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import com.telrifen.cjsbds.ixrozo.dialog.modelselect.ModelConst

class ModelSelectedAction(private val owner: CameraPreviewFragmentView) : (ModelConst.ModelData) -> Unit {
    override fun invoke(model: ModelConst.ModelData) {
        owner.setSelectedModel(model)
        owner.applyModel()
    }
}
