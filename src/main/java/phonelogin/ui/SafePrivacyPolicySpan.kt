/*
 * A clickable span that opens PhoneLoginWebClientActivity with mProtocolParams.url and the title
 * held in titleRef. The title is read at click time, so later changes to the holder are picked up.
 */
package phonelogin.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import kotlin.jvm.internal.Ref

internal class SafePrivacyPolicySpan(linkColor: Int, val owner: LoginHostActivity, val titleRef: Ref.ObjectRef<String>) : ColoredClickableSpan(linkColor) {
    override fun onClick(widget: View) {
        // Any exception from building the intent or starting the activity is swallowed, so a
        // failed click does nothing.
        try {
            var remoteId = owner
            var target = titleRef.element

            var bundle = Bundle()
            bundle.putString("url", PhoneLoginHelper.mProtocolParams.url)
            bundle.putString("title", target)

            val intent = Intent(remoteId.context, PhoneLoginWebClientActivity::class.java).apply {
                putExtras(bundle)
            }
            remoteId.context.startActivity(intent)
        } catch (ignored: Exception) {
        }
    }
}
