/*
 * Starts login at once when the agreement line is selected; otherwise it shows LoginWarnDialog,
 * whose callback marks the line selected and then starts login.
 */
package com.callaren.phonelogin.login

import android.view.View
import phonelogin.ui.LoginWarnDialog

class LoginClickListener(private val fragment: HwLoginFrag) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null binding makes this comparison false, so login starts without the dialog; failures
        // in showing the dialog are ignored.
        when (fragment.binding?.dealText?.isSelected == false) {
            true -> {//未被选中，需要弹框
                try {
                    fragment.requireContext().let {
                        LoginWarnDialog(it).apply {
                            callback = {
                                fragment.binding?.dealText?.isSelected = true
                                fragment.loginCallback?.startLogin()
                            }
                        }.show()
                    }
                } catch (e: Exception) {
                }
            }

            false -> {
                fragment.loginCallback?.startLogin()
            }
        }
    }

}
