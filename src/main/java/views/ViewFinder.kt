/*
 * Finds a view by id among rootView's descendants through ViewBindings, or gives null.
 */
package views

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewFinder {
    fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)
}
