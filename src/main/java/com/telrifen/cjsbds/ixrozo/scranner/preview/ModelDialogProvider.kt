/*
 * Creates the model selection dialog on the owner's activity; a pick goes to ModelSelectedAction,
 * which stores it and applies it.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import com.telrifen.cjsbds.ixrozo.dialog.modelselect.ModelSelectDialog

class ModelDialogProvider(private val owner: CameraPreviewFragmentView) : () -> ModelSelectDialog {
    override fun invoke(): ModelSelectDialog {
        val act = owner.getFragment().requireActivity()
        return ModelSelectDialog(act, ModelSelectedAction(owner))
    }
}
