/*
 * Inflates the web client layout and builds a LoginViewBinding from its views, failing fast when
 * any required view is absent. Each lookup runs only after the previous one succeeds, and id is
 * reassigned just before it, so on failure id names the first missing view.
 */
package phone.login

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.callaren.phonelogin.R
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import phonelogin.ui.LoginViewBinding
import view.ViewFinder

class WebClientBindingFactory(
    private val activity: PhoneLoginWebClientActivity
) : () -> LoginViewBinding {

    override fun invoke(): LoginViewBinding {
        // With no parent the root is inflated detached, and the layout parameters declared on its
        // XML root element are not applied.
        val rootView = activity.getLayoutInflater().inflate(
            R.layout.activity_pl_web_client,
            null as ViewGroup?,
            false
        )
        var id = R.id.back
        val backView = ViewFinder.find<AppCompatImageView>(id, rootView)
        if (backView != null) {
            id = R.id.place_holder
            val placeHolderView = ViewFinder.find<AppCompatImageView>(id, rootView)
            // The placeholder has to be present, although it is not passed into the binding.
            if (placeHolderView != null) {
                id = R.id.progress
                val progressBar = ViewFinder.find<ProgressBar>(id, rootView)
                if (progressBar != null) {
                    id = R.id.toolbar
                    val toolbar = ViewFinder.find<ConstraintLayout>(id, rootView)
                    if (toolbar != null) {
                        id = R.id.tv_web_title
                        val titleView = ViewFinder.find<AppCompatTextView>(id, rootView)
                        if (titleView != null) {
                            id = R.id.web_content
                            val contentView = ViewFinder.find<FrameLayout>(id, rootView)
                            if (contentView != null) {
                                // The root must be a ConstraintLayout; otherwise this cast throws
                                // ClassCastException instead of the missing-view error.
                                return LoginViewBinding(
                                    rootView as ConstraintLayout,
                                    backView,
                                    progressBar,
                                    toolbar,
                                    titleView,
                                    contentView
                                )
                            }
                        }
                    }
                }
            }
        }
        // For example, if the progress bar is missing, id still holds R.id.progress and the
        // message ends with the resource name for id/progress.
        val resourceName = rootView.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
