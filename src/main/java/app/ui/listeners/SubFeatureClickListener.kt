/*
 * Routes a click on the subscription feature screen to one of four actions chosen by the value
 * fixed at construction. Action 0 opens the renewal manager. Actions 1 and 2 hand the fragment and
 * clicked view to its subscribe and close handlers, and any other value goes to its restore
 * handler.
 */
package app.ui.listeners

import android.view.View
import com.base.subscribe.module.product.SubFeatureFragment
import com.base.subscribe.module.renewal.RenewalManagerActivity

class SubFeatureClickListener(val fragment: SubFeatureFragment, val action: Int)
    : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // A fragment with no context yields null here, and the click is then ignored.
                val context = fragment.context ?: return
                RenewalManagerActivity.launch(context)
            }

            1 -> SubFeatureFragment.onSubscribeClick(fragment, view)
            2 -> SubFeatureFragment.onCloseClick(fragment, view)
            else -> SubFeatureFragment.onRestoreClick(fragment, view)
        }
    }
}
