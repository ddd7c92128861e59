/*
 * Opens PhoneLoginWebClientActivity from the dialog's context with url taken from the shared
 * protocol params' privacyPolicyUrl. The title comes from the ref at click time, so later changes
 * to it apply.
 */
package phonelogin.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import kotlin.jvm.internal.Ref

// 点击文字打开协议网页
class TextLinkClickListener(i: Int, private val dialog: LoginWarnDialog, private val textRef: Ref.ObjectRef<String>) :
    ColoredClickableSpan(i) {
    override fun onClick(widget: View) {
        // The ref's element must be non-null when clicked, or the cast throws.
        val title = textRef.element as String
        val view = Bundle()
        view.putString("url", PhoneLoginHelper.mProtocolParams.privacyPolicyUrl)
        view.putString("title", title)
        val context = dialog.context
        val intent = Intent(context, PhoneLoginWebClientActivity::class.java)
        intent.putExtras(view)
        context.startActivity(intent)
    }
}
