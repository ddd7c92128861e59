/*
 * Each time insets are applied, sets the layout's top margin to insets.d(). Reassigning
 * layoutParams requests a layout, and the insets are returned unchanged.
 */
package app.tasks

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.f_2
import app.insets.InsetsListener

class MarginInsetsListener(val view: ConstraintLayout) : InsetsListener {
    override fun onApplyInsets(v: View?, insets: f_2): f_2 {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = insets.d()
        view.layoutParams = params
        return insets
    }
}
