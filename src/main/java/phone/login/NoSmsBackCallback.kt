/*
 * Back handler for PlNoSmsFrag, created enabled. Back logs an error-level line and finishes the
 * host activity; requireActivity throws if the fragment is detached.
 */
package phone.login

import androidx.activity.OnBackPressedCallback
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag

class NoSmsBackCallback : OnBackPressedCallback {

    private val frag: PlNoSmsFrag
    constructor(frag: PlNoSmsFrag) : super(true) {
        this.frag = frag
    }

    override fun handleOnBackPressed() {
        LoginLog.logError("PhoneLoginHelper", "inputPhone - handleOnBackPressed")

        frag?.requireActivity()?.finish()
    }
}
