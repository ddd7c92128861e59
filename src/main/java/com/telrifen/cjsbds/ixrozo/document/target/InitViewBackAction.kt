/*
 * Handles back on the directory screen by either closing the activity or stepping up one
 * directory.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.view.View

class InitViewBackAction(private val view: ShowTargetDirectoryFragmentView) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        val vm = view.activityViewModel
        vm?.let {
            // At the root, the activity finishes and returns early, so backToParent and
            // popBackStack are never reached.
            if (it.currentFile?.path.toString() == it.rootFile?.path) {
                view.fragment.activity?.finish()
                return
            }
        }
        view.activityViewModel?.backToParent()
        view.fragment.activity?.supportFragmentManager?.popBackStack()
    }
}
