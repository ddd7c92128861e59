/*
 * Marks the fragment's select view as selected when its binding exists, then starts phone login
 * either way.
 */
package phone.login

import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag

class PhoneInputSelectAction(
    private val fragment: PlPhoneInputFrag
) : () -> Unit {

    override fun invoke() {
        fragment.binding?.selectView?.isSelected = true
        fragment.loginWithPhone()
    }
}
