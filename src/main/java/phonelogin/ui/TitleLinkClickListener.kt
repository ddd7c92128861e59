/*
 * Opens PhoneLoginWebClientActivity from the host's context with url taken from the shared
 * protocol params' url and the title read from the ref at click time. Any exception, including a
 * failed cast or launch, is swallowed.
 */
package phonelogin.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import kotlin.jvm.internal.Ref

// 点击标题打开协议网页
class TitleLinkClickListener(i: Int, private val dialog: LoginHostActivity, private val titleRef: Ref.ObjectRef<String>) :
    ColoredClickableSpan(i) {
    override fun onClick(widget: View) {
        try {
            // A null element makes this cast throw, which the catch below absorbs.
            val title = titleRef.element as String
            val view = Bundle()
            view.putString("url", PhoneLoginHelper.mProtocolParams.url)
            view.putString("title", title)
            val context = dialog.context
            val intent = Intent(context, PhoneLoginWebClientActivity::class.java)
            intent.putExtras(view)
            context.startActivity(intent)
        } catch (e: Exception) {

        }
    }
}
