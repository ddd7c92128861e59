/*
 * Closes the fragment's host activity when invoked, and does nothing once the fragment is
 * detached.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

public class CancelDialogFinishAction(private val view: CameraTranslateResultFragmentView) :
        () -> Unit {
    override fun invoke()  {
        view.fragment.activity?.finish()
    }

}
