/*
 * Gives the inherited renewal-management template its own layout; the setUserInfo override only
 * defers to the parent, so user binding is unchanged.
 */
package com.ixrozo.pay.sub

import com.base.subscribe.template.SubDefaultRenewalManagerActivity
import com.ixrozo.pay.R

class SubRenewalManagerActivity : SubDefaultRenewalManagerActivity() {
    companion object {
        const val DEFAULT_RESULT_CODE = 0
    }

    override fun onBindingLayout(): Int {
        return R.layout.activity_sub_renewal_manager
    }

    override fun setUserInfo() {
        super.setUserInfo()
    }

}
