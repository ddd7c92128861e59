package phonelogin.ui

import android.view.View
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import kotlin.jvm.internal.Ref

class PrivacyClickListener(i: Int, private val fragment: PlPhoneInputFrag, private val textRef: Ref.ObjectRef<String>, private val title: String) : ColoredClickableSpan(i) {
    override fun onClick(widget: View) {
        try {
            fragment.clickPrivacy(textRef.element as String,title)
        } catch (e: Exception) {

        }
    }
}
