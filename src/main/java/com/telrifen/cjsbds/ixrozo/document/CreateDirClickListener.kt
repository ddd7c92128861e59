/*
 * Click handler that opens a CreateDirDialog in the clicked view's context, wired to
 * CreateDirCallback for the entered name.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.view.View
import com.telrifen.cjsbds.ixrozo.dialog.CreateDirDialog

class CreateDirClickListener(
    private val fragmentView: IxrozoDocumentFragmentView
) : (View) -> Unit {
    override fun invoke(view: View) {
        val context = view.context
        CreateDirDialog(context, CreateDirCallback(fragmentView)).show()
    }

}
