/*
 * Shows the current user's subscription status: an ID line (or a guest label), a VIP badge, and
 * either a lifetime-VIP label or a coloured expiry date. A `MutableStateFlow` holds the user. It
 * starts with the locally kept user, so the page renders at once, and a collector set up in
 * `onCreate` redraws the views for every new value. Each `onResume` runs `loadSubInfo` and queries
 * the user again. Writing the query result into the flow is what refreshes the screen. The cancel
 * button is wired with `1` and this activity, but it starts disabled.
 */
package com.tools.pay.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.base.PayLocalConfig
import com.ixrozo.pay.utils.DateUtils
import com.tools.pay.R
import com.tools.pay.entity.User
import com.tools.pay.loadSubInfo
import app.pay.listeners.BackClickListener
import app.pay.listeners.OpenRecordListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listeners.CancelSubClickListener

/**
 * 支付SDK，订阅信息页面
 */
internal class SubInfoActivity : AppCompatActivity() {
    // 支付渠道，未传入时默认为 1
    val channels: IntArray by lazy {
        // Being lazy, the intent extra is read on first access rather than when the field is
        // initialised.
        intent?.getIntArrayExtra("channels") ?: intArrayOf(1)
    }
    var selectedPosition = -1
    // The signed-in user as last kept or fetched from the pay backend.
    private val paymentState = MutableStateFlow<User?>(PayLocalConfig.loadUser())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.WHITE

        // The light-status-bar flag needs API 23 or higher. On older devices the white bar keeps
        // its default icon colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = (window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        setContentView(R.layout.pay_sdk_sub_info)
        findViewById<View>(R.id.back).setOnClickListener(BackClickListener(this))
        findViewById<View>(R.id.sub_list).setOnClickListener(OpenRecordListener(this))


        // The button stays disabled until something else enables it, so clicks reach the listener
        // only after that.
        findViewById<View>(R.id.cancel_sub).apply {
            setOnClickListener(CancelSubClickListener(1, this@SubInfoActivity))
            isEnabled = false
        }
        val name = findViewById<TextView>(R.id.name)
        val date = findViewById<TextView>(R.id.date)
        // 头像与VIP标志
        val vipLabel = findViewById<ImageView>(R.id.vip_badge)

        lifecycleScope.launch {
            // `collectLatest` cancels the block still running for an older user when a newer one
            // arrives, so only the latest value's text stays on screen.
            paymentState.collectLatest { user ->
                if (user != null) {
                    // An empty userId falls back to the nickname.
                    name.text =
                        "ID：${user.userId.ifEmpty { user.nickName }}"
                } else {
                    name.text = "游客"
                }

                // A null user and a non-VIP user both take the `else` branch. The visibility
                // checks skip redundant writes when the badge is already in the right state.
                if (user != null && user.isVip) {
                   if(vipLabel.visibility != View.VISIBLE) {
                       vipLabel.visibility = View.VISIBLE
                   }
                    if (user.isForeverVip) {
                        date.text = getString(R.string.pay_sdk_whole_life_vip)
                        date.setTextColor(ColorStateList.valueOf(Color.parseColor("#8D5814")))
                    } else {
                        val prefix = getString(R.string.pay_sdk_expire_date)
                        // The span runs from `prefix.length` to the end, so only the two spaces
                        // and the date turn brown. For example, with a 5-character prefix the
                        // colour covers index 5 to the end.
                        date.text = SpannableString(prefix + "  " + DateUtils.formatDate(user.vipExpireTimeTimestamp)).apply {
                            setSpan(
                                ForegroundColorSpan(Color.parseColor("#8D5814")),
                                prefix.length,
                                length,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                        }
                    }
                } else {
                    if(vipLabel.visibility != View.GONE) {
                        vipLabel.visibility = View.GONE
                    }
                    date.setText(R.string.pay_sdk_not_vip)
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the info reloads when the user comes back to this page.
        lifecycleScope.launch { loadSubInfo() }
        // Each resume fetches the user again.
        lifecycleScope.launch {
            // The assignment emits to the collector in `onCreate`. `StateFlow` drops a value equal
            // to the current one, so an unchanged user causes no redraw.
            paymentState.value = PayHelper.queryUser()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
