/*
 * Builds the about screen and sets up all of its text and clicks once, in onCreate. The back
 * arrow, two rows that open agreement and privacy pages in WebViewActivity, a fixed version label,
 * a consent sentence with two links and a linked record number are wired there. Taps on the
 * version label go to onVersionClicked. That method counts them in tapCount, and on every sixth
 * tap it either adds VIP days through PaySdk or, for a user who is already VIP, shows a
 * ConfirmDialog whose cancel action clears the test VIP and queries the user again.
 */
package com.telrifen.cjsbds.identify.main

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.base.subscribe.PaySdkManager
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.base.ui.BaseTranslateStatusBarActivity
import com.ixrozo.pay.base.ui.ConfirmDialog
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.AiActivityAboutBinding
import com.telrifen.cjsbds.identify.base.ui.WebViewActivity
import com.talmevan.kitcommon.utils.click
import com.talmevan.kitcommon.utils.showToast
import com.tools.pay.PaySdk
import kotlinx.coroutines.launch

class AboutActivity : BaseTranslateStatusBarActivity() {

    lateinit var binding: AiActivityAboutBinding

    /**
     * Counts taps on the version label since the last reset. It lives only as long as this
     * activity instance, so a recreated activity starts again from zero.
     */
    private var tapCount = INITIAL_TAP_COUNT

    companion object {
        private const val INITIAL_TAP_COUNT = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AiActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.click {
            finish()
        }

        binding.tvThirdParty.click {
            WebViewActivity.start(
                this,
                it.context.getString(R.string.ai_url_terms_of_service),
                it.context.getString(R.string.pay_user_agreement)
            )
        }

        binding.tvPersonInfo.click {
            WebViewActivity.start(
                this,
                it.context.getString(R.string.ai_url_privacy_link),
                it.context.getString(R.string.pay_privacy_policy)
            )
        }

        binding.tvVersion.apply {
            text = "V1.1.7"
            setOnClickListener {
                onVersionClicked(this@AboutActivity)
            }
        }

        // 设置可点击的超链接文本
        val termsOfService = getString(R.string.privacy_policy)
        val privacyPolicy = getString(R.string.user_agreement)
        // Both link texts are inserted into the consent format string, and the spans below find
        // them inside the result.
        val fullText = getString(R.string.consent_privacy_policy, termsOfService, privacyPolicy)
        val spannableString = SpannableString(fullText)

        // This span covers the first termsOfService.length characters. It only lines up with the
        // inserted text when the format string puts its first argument at the very start.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.startWithTitleResource(this@AboutActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.green)
                    ds.clearShadowLayer() // 清除阴影
                }
            },
            0,
            termsOfService.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The second link is located with indexOf, which takes the first match. If the text is
        // missing, the start is -1 and setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.startWithAltTitleResource(this@AboutActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.green)
                    ds.clearShadowLayer() // 清除阴影
                }
            },
            fullText.indexOf(privacyPolicy),
            fullText.indexOf(privacyPolicy) + privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvPrivacy.text = spannableString
        // Without LinkMovementMethod the TextView does not pass touches to a ClickableSpan, so the
        // links would do nothing.
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()

        // 备案号
        val recordNumber = getString(R.string.icp_record)
        val recordSpannable = SpannableString(recordNumber)
        val record = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val urlTitle = widget.context.getString(R.string.icp_record_go)
                WebViewActivity.start(this@AboutActivity, "https://beian.miit.gov.cn", urlTitle)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.green)
                ds.clearShadowLayer() // 清除阴影
            }
        }
        // The whole record text is a single link to the record lookup site, with icp_record_go as
        // the page title.
        recordSpannable.setSpan(record, 0, recordNumber.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvRecordNumber.text = recordSpannable
        binding.tvRecordNumber.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Only the version click listener calls this, with this same activity. For example, taps one
     * to five raise tapCount to 5, and the sixth makes it 6. That passes the check, resets the
     * count to 0 and runs a branch, so the next trigger needs six more taps.
     */
    private fun onVersionClicked(activity: AboutActivity) {
        tapCount++
        if (tapCount > 5) {
            tapCount = INITIAL_TAP_COUNT
            if (!PayHelper.isVip()) {
                // Runs in lifecycleScope, so the work stops if the activity is destroyed. The
                // toast appears only after addVipDay and queryUser have both returned.
                lifecycleScope.launch {
                    PaySdk.addVipDay("13579", "02468")
                    PayHelper.queryUser()
                    Toast.makeText(activity, "已开启测试用户模式", Toast.LENGTH_SHORT).show()
                }
            } else {
                ConfirmDialog(activity).apply {
                    setCanceledOnTouchOutside(false)
                    binding.tvMessage.text = activity.getString(R.string.pay_system_vip_confirm_tips)
                    binding.tvCancel.setText(R.string.pay_button_cancel)
                    binding.tvConfirm.setText(R.string.pay_button_submit)
                    // Pressing cancel clears the test VIP through PaySdkManager and then queries
                    // the user again in the activity's scope.
                    cancelCallback = { _ ->
                        PaySdkManager.clearTestVip {
                            activity.lifecycleScope.launch {
                                val result = PayHelper.queryUser()
                                // The success toast shows only when the query returns a user who
                                // is no longer VIP. A null result shows nothing.
                                if (result != null && !result.isVip()) {
                                    showToast(R.string.pay_activity_profile_verify_success)
                                }
                            }
                        }
                        false
                    }
                }.show()
            }
        }
    }

}
