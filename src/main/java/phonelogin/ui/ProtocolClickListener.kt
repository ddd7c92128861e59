package phonelogin.ui

import android.view.View
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import kotlin.jvm.internal.Ref

class ProtocolClickListener(i: Int, private val fragment: PlPhoneInputFrag, private val textRef: Ref.ObjectRef<String>, private val mIdentityIds: String) : ColoredClickableSpan(i) {
    override fun onClick(widget: View) {
        try {
            fragment.clickProtocol(textRef.element as String,mIdentityIds)
        } catch (e: Exception) {

        }
    }
}
