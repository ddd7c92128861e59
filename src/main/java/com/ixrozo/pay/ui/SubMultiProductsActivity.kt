/*
 * Hosts one of two multi-product subscription fragments, chosen by whether a plan entry is set.
 * The window is marked secure, so its content is kept out of screenshots and screen recordings.
 * Fragments can call showLoading and dismissLoading, which drive the inherited progressDialog.
 * After a retain-dialog payment sets checkPayState, the next resume closes the page once PayHelper
 * reports VIP.
 */
package com.ixrozo.pay.ui

import android.os.Bundle
import android.view.WindowManager
import com.base.subscribe.base.SubBaseMultiFragment
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.R
import com.ixrozo.pay.base.ui.BaseTranslateStatusBarActivity
import com.ixrozo.pay.databinding.ActivitySubMultiProductesLayoutBinding
import com.ixrozo.pay.manager.AppPayPlanManager

class SubMultiProductsActivity: BaseTranslateStatusBarActivity() {
    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
    private val viewBinding by lazy {
        ActivitySubMultiProductesLayoutBinding.inflate(layoutInflater)
    }

    /** Set after a payment from a retain dialog: the page closes on its next resume when the user is VIP. */
    var checkPayState = false

    override fun onResume() {
        super.onResume()
        // Both conditions are needed, so a resume before the payment is confirmed leaves the page
        // open.
        if (checkPayState && PayHelper.isVip()) finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(viewBinding.root)

        // A missing, empty or blank plan value picks SubMultiProductsFragment; any other value
        // picks the plan-two fragment.
        val currentFragment: SubBaseMultiFragment = if(AppPayPlanManager.plans["IYDSVVCERH"].isNullOrBlank()) {
            SubMultiProductsFragment()
        } else {
            SubMultiProductsPlanTwoFragment()
        }
        // commitAllowingStateLoss lets the add go through even after state is saved, where commit
        // would throw.
        supportFragmentManager.beginTransaction()
            .add(R.id.subMultiProductsContainer, currentFragment)
            .commitAllowingStateLoss()
    }

    fun showLoading() {
        // The dialog is not shown while the activity is finishing, and the isShowing check stops a
        // second show call.
        if (!isFinishing && !progressDialog.isShowing) progressDialog.show()
    }

    fun dismissLoading() {
        // Dismissing only a showing dialog makes extra calls harmless.
        if (progressDialog.isShowing) progressDialog.dismiss()
    }
}
