/*
 * Shows the About screen: a toolbar, a fixed version label, a privacy line with two tappable links
 * and a filing-record line with one. Each link is a ClickableSpan that opens WebViewActivity and
 * is drawn in text_blue without shadow. Taps on the version label are counted in counter, and each
 * third tap launches a coroutine that signs in a test user and refreshes the user's state through
 * PayHelper.
 */
package com.telrifen.cjsbds.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.telrifen.app.R
import com.telrifen.cjsbds.base.ui.WebViewActivity
import com.tools.pay.net.Request
import com.ixrivia.pay.PayHelper
import com.ixrivia.pay.base.ui.BaseTranslateStatusBarActivity
import databinding.AboutBinding
import kotlinx.coroutines.launch

@SuppressLint("SetTextI18n")
class AboutActivity : BaseTranslateStatusBarActivity() {

    private lateinit var binding: AboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bd = AboutBinding.inflate(layoutInflater, null, false)
        binding = bd
        setContentView(bd.root)


        bd.toolbar.adjustForStatusBar()

        bd.toolbar.setTitle(R.string.view_about)
        bd.toolbar.setStatusBarColor(resources.getColor(R.color.class_title))

        bd.versionText.setText("V1.0.2")

        // 连续点击版本号，开启测试用户模式
        bd.versionText.setOnClickListener {
            // The counter is never reset by time, so any third tap counts, not only quick ones;
            // after the reset to 0, the sixth tap triggers again.
            counter++
            if (counter >= 3) {
                counter = 0
                openTestVip()
            }
        }

        val appUserText = getString(R.string.a_p_p_u)
        val termUserText = getString(R.string.a_u_a_u)

        // The first span covers 0 until appUserText.length, so it marks the link only when the
        // formatted string begins with that text.
        val textToShow = getString(R.string.privacy_text, appUserText, termUserText)
        val spanableText = SpannableString(textToShow)
        spanableText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.openPrivacyPolicy(this@AboutActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.text_blue)//定义字体颜色
                // Clearing the shadow layer removes any shadow set on the paint from the link
                // text.
                ds.clearShadowLayer()
            }
        }, 0, appUserText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // indexOf finds the first match; if termUserText is absent, it returns -1 and setSpan
        // throws for the negative start.
        val spanStart = textToShow.indexOf(termUserText)
        spanableText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.openUserAgreement(this@AboutActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.text_blue)//定义字体颜色
                ds.clearShadowLayer()
            }
        }, spanStart, spanStart + termUserText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        bd.privacyText.setText(spanableText)
        // Without LinkMovementMethod, the TextView does not pass taps on to ClickableSpan.onClick.
        bd.privacyText.movementMethod = LinkMovementMethod.getInstance()

        val urlText = getString(R.string.f_n)
        val spanableText2 = SpannableString(urlText)
        spanableText2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.WebViewLauncher.startWebView(this@AboutActivity, "https://beian.miit.gov.cn", "")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.text_blue)//定义字体颜色
                ds.clearShadowLayer()
            }
        }, 0, urlText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        bd.icpText.setText(spanableText2)
        bd.icpText.movementMethod = LinkMovementMethod.getInstance()


    }

    private var counter = 0

    private fun openTestVip() {
        // lifecycleScope cancels this work when the activity is destroyed; the steps run in order,
        // and the toast comes last.
        lifecycleScope.launch {
            Request.loginTestUser("13579", "02468")
            PayHelper.queryUser()
            Toast.makeText(this@AboutActivity, "已开启测试用户模式", Toast.LENGTH_SHORT).show()
        }
    }
}
