/*
 * A clickable span that opens PhoneLoginWebClientActivity for mProtocolParams.userAgreementUrl,
 * titled with titleRef's element as it stands at click time, from the owning dialog's context.
 */
package phonelogin.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import kotlin.jvm.internal.Ref

internal class UserAgreementSpan(color: Int, val owner: LoginWarnDialog, val titleRef: Ref.ObjectRef<String>) : ColoredClickableSpan(color) {
    override fun onClick(widget: View) {
        var dialog = owner
        var urlTitle = titleRef.element

        var hostContext: Context = dialog.context

        var bundle = Bundle()
        bundle.putString("url", PhoneLoginHelper.mProtocolParams.userAgreementUrl)
        bundle.putString("title", urlTitle)

        val intent = Intent(hostContext, PhoneLoginWebClientActivity::class.java).apply {
            putExtras(bundle)
        }

        // This call has no surrounding try/catch, so an exception from startActivity propagates
        // out of the click handler.
        hostContext.startActivity(intent)
    }
}
