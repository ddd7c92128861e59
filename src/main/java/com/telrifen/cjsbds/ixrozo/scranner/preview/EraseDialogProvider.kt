/*
 * Creates the erase example dialog on the owner's activity, so that a chosen example goes to
 * EraseModelSelectedAction.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import com.telrifen.cjsbds.ixrozo.dialog.aierase.AiEraseExampleDialog

class EraseDialogProvider(private val owner: CameraPreviewFragmentView) : () -> AiEraseExampleDialog {
    override fun invoke(): AiEraseExampleDialog {
        val act = owner.fragment.requireActivity()
        return AiEraseExampleDialog(act, EraseModelSelectedAction(owner))
    }
}
