/*
 * Launch activity that drives SplashLauncher and answers its two calls. showPrivacy keeps the
 * flow's callback, builds a non-cancelable dialog whose text links to the two agreement pages, and
 * wires confirm and cancel; continueStartup later answers the kept callback with true.
 * onSplashFinished waits, then opens onboarding or home and finishes. onCreate starts the flow at
 * step 0 once the layout is set.
 */
package com.telrifen.cjsbds

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telrifen.app.FinishClickListener
import com.telrifen.app.SplashLauncher
import com.telrifen.cjsbds.databinding.AiAcitivityStartupBinding
import com.telrifen.cjsbds.databinding.AiDialogUaPrivacyBinding
import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig
import com.telrifen.cjsbds.identify.base.ui.AIDialog
import com.telrifen.cjsbds.identify.base.ui.WebViewActivity
import com.telrifen.cjsbds.identify.main.HomeActivity
import com.telrifen.cjsbds.identify.onboarding.OnboardingActivity
import com.ixrozo.pay.base.ui.BaseTranslateStatusBarActivity
import com.base.subscribe.helper.DispatchClickListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StartupActivity : BaseTranslateStatusBarActivity(),
        SplashLauncher.SplashListener {

    companion object {
        const val REQUEST_NONE = 0
    }

    /** The consent callback of SplashLauncher, answered by continueStartup. */
    private var pendingCallback: ((Boolean) -> Unit)? = null

    /**
     * Called by DispatchClickListener (type 2) after it stored the consent flag: hands the
     * agreement on to the waiting splash flow.
     */
    fun continueStartup() {
        // The field is cleared before invoking, so a repeated call finds null and does not run the
        // next step twice.
        val callback = pendingCallback
        pendingCallback = null
        callback?.invoke(true)
    }

    override fun showPrivacy(
        callback: ((Boolean) -> Unit)?
    ) {
        // Held in a field because confirm is handled outside this method and reaches the flow only
        // through continueStartup.
        pendingCallback = callback
        val dialog = AIDialog(this)
        AiDialogUaPrivacyBinding.inflate(LayoutInflater.from(this)).apply {
            val username = getString(R.string.app_name)
            val privacyAgreement = getString(R.string.mine_privacy_policy)
            val userAgreement = getString(R.string.mine_terms)
            val content = getString(R.string.app_privacy_content, username, privacyAgreement, userAgreement)
            tvPrivacy.text = getString(R.string.app_permission, privacyAgreement, userAgreement)
            // Both link texts must occur in content: indexOf returns -1 otherwise and setSpan
            // rejects a negative start. E.g. a 14-character policy name found at 20 gives the span
            // 20 to 34, end exclusive.
            val privateStart = content.indexOf(privacyAgreement)
            val privateEnd = privacyAgreement.length + privateStart
            val agreementStart = content.indexOf(userAgreement)
            val agreementEnd = userAgreement.length + agreementStart

            SpannableString(content).apply {
                // The first span opens WebViewActivity with its title resource, the second with
                // the alt title; both draw in colorPrimary, underlined and fake-bold with no
                // shadow.
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = WebViewActivity.startWithTitleResource(this@StartupActivity)
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = resources.getColor(R.color.colorPrimary)
                        ds.clearShadowLayer()
                        ds.isUnderlineText = true
                        ds.isFakeBoldText = true
                    }
                }, privateStart, privateEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = WebViewActivity.startWithAltTitleResource(this@StartupActivity)
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = resources.getColor(R.color.colorPrimary)
                        ds.clearShadowLayer()
                        ds.isUnderlineText = true
                        ds.isFakeBoldText = true
                    }
                }, agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }.let { tvUserAgreement.text = it }
            // Without LinkMovementMethod the TextView would not pass taps on to the
            // ClickableSpans.
            tvUserAgreement.movementMethod = LinkMovementMethod.getInstance()

            // Confirm stores the flag and continues through continueStartup. Cancel finishes
            // the activity without calling back, so the splash flow stops there.
            btnConfirm.setOnClickListener(DispatchClickListener(this@StartupActivity, dialog, 2))
            btnCancel.setOnClickListener(FinishClickListener(this@StartupActivity))

            dialog.contentContainer.addView(root)
            // Back presses and outside taps cannot dismiss it, so the flow waits for one of the
            // two buttons.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    override fun onSplashFinished() {
        // lifecycleScope cancels this delayed launch if the activity is destroyed first.
        lifecycleScope.launch {
            // Holds the splash for 3000 ms, then shows the onboarding pages once, else goes home.
            delay(3000)
            // A missing config counts as not shown, which sends the user to OnboardingActivity.
            val onboardingShown = AIIdentifyConfig.getInstance(this@StartupActivity)
                ?.getBoolean("key_onboarding_shown", false) ?: false
            val target = if (onboardingShown) HomeActivity::class.java else OnboardingActivity::class.java
            startActivity(Intent(this@StartupActivity, target))
            // Finishing removes the splash, so going back from the next screen does not return
            // here.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AiAcitivityStartupBinding.inflate(layoutInflater)
        // After the layout is set, the launcher is built and run from index 0: the privacy step if
        // it was added, else data init and then the main step.
        setContentView(binding.root)
        // 跳转
        SplashLauncher(this@StartupActivity, this@StartupActivity).runStep(0)
    }
}
