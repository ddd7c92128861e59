/*
 * Inflates activity_pl_web_client and builds an ActivityPlWebClientBinding, checking each required
 * child in a fixed order. The id variable always holds the id currently being looked up. When a
 * lookup fails, the nested checks fall through with that id, and its resource name goes into the
 * thrown NullPointerException. place_holder must exist but is not passed to the binding.
 */
package phone.login

import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.callaren.phonelogin.R
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

class WebBindingInflater(private val activity: PhoneLoginWebClientActivity): () -> ActivityPlWebClientBinding {
    override fun invoke(): ActivityPlWebClientBinding {
        // With a null parent the root receives no layout params from a container, and the cast
        // below needs the root to be a ConstraintLayout.
        val view = activity.layoutInflater.inflate(R.layout.activity_pl_web_client, null, false)
        // 依次查找必需的子 View，缺失时记录其 id 并抛出异常
        var id = R.id.back
        val back = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (back != null) {
            id = R.id.place_holder
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                id = R.id.progress
                val progress = ViewBindings.findChildViewById<ProgressBar>(view, id)
                if (progress != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                    if (toolbar != null) {
                        id = R.id.tv_web_title
                        val tvWebTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                        if (tvWebTitle != null) {
                            id = R.id.web_content
                            val webContent = ViewBindings.findChildViewById<FrameLayout>(view, id)
                            if (webContent != null) {
                                return ActivityPlWebClientBinding(view as ConstraintLayout, back, progress, toolbar, tvWebTitle, webContent)
                            }
                        }
                    }
                }
            }
        }
        // For example, if back is found but place_holder is missing, id still equals
        // R.id.place_holder here.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
