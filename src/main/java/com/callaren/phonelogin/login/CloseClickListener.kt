/*
 * Closes the login page by finishing the fragment's host activity, ignoring any failure, such as
 * detachment.
 */
package com.callaren.phonelogin.login

import android.view.View

class CloseClickListener(private val fragment: HwLoginFrag) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            fragment.requireActivity().finish()
        } catch (e: Exception) {
        }
    }

}
