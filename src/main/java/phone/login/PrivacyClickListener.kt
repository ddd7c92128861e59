/*
 * Forwards a click to frag.clickPrivacy with url and with ref.element read at click time, so later
 * updates to the shared ref are picked up. j goes to BaseClickListener, and any exception from the
 * call is swallowed.
 */
package phone.login

import android.view.View
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag
import kotlin.jvm.internal.Ref

class PrivacyClickListener : BaseClickListener {

    private val frag: PlNoSmsFrag
    private val ref: Ref.ObjectRef<String>
    private val url: String
    constructor(j: Int, frag: PlNoSmsFrag, ref: Ref.ObjectRef<String>, url: String) : super(j) {
        this.frag = frag
        this.ref = ref
        this.url = url
    }

    override fun onClick(view: View) {
        try {
            frag.clickPrivacy(ref.element, url)
        } catch (e: Exception) {
        }
    }
}
