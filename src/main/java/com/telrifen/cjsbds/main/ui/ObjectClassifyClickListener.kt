/*
 * Reports an object classify-entry event, then reads a boolean preference from the fragment's
 * config, defaulting to true. That flag decides whether to open page 0 directly or to go through
 * PayHelper's non-VIP gate.
 */
package com.telrifen.cjsbds.main.ui

import android.view.View
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.ixrivia.pay.PayHelper

class ObjectClassifyClickListener(private val fragment: HomeMenuFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val fragment = this.fragment
        val key = "click"
        val key2 = "classify_enter"
        val value = "object"
        ReporterHelper.reportKeyValue(key, key2, value)
        val repository = fragment.config
        val isUploadAllowed = repository.getPreferences().getBoolean(repository.fileUploadKey, true)
        // The first entry skips the subscription check
        if (isUploadAllowed) {
            fragment.navigateToPage(0)
            val savedConfig = fragment.config
            // Clearing the flag after navigating means every later click takes the gated branch
            // below.
            savedConfig.putBoolean(savedConfig.fileUploadKey, false)
        } else {
            val payHelper: PayHelper = PayHelper
            val context = fragment.requireContext()
            payHelper.goSubPageOnNotVip(context, "object_classify", ObjectClassifyCallback(fragment))
        }
    }
}
