/*
 * Builds the settings screen: a toolbar and a vertical list whose rows come from a lazily built
 * list, each row carrying its own click handler. The notification switch keeps three things in
 * step: the stored PaySettings flag, the local switchOn copy and the list row. It asks for the
 * notification permission again only when the switch goes from off to on. The login row signs out
 * through a confirmation dialog and a lifecycle-bound coroutine, clearing the pay SDK's stored
 * user on success.
 */
package com.telrifen.cjsbds.ixrozo.setting

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrozo.pay.base.ui.BaseTranslateStatusBarActivity
import com.ixrozo.pay.base.ui.ConfirmDialog
import com.ixrozo.pay.login.LoginManager
import com.ixrozo.pay.sub.SubRenewalManagerActivity
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.ActivitySettingLayoutBinding
import com.telrifen.cjsbds.identify.base.report.ReporterHelper
import com.telrifen.cjsbds.identify.main.AboutActivity
import com.telrifen.cjsbds.identify.main.settings.Item
import com.telrifen.cjsbds.identify.main.settings.RadioItem
import com.telrifen.cjsbds.identify.main.settings.SettingsAdapter
import com.telrifen.cjsbds.identify.main.settings.TextItem
import com.tools.pay.PaySdk
import com.tools.pay.PaySettings
import kotlinx.coroutines.launch

/**
 * The settings screen of the home menu's action icon (the older version's SettingsActivity, on the
 * program's pay, login and settings rows).
 */
class SettingActivity : BaseTranslateStatusBarActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: ActivitySettingLayoutBinding

    private var switchOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Seeded from the stored flag, so the first off-to-on toggle is detected against the saved
        // state rather than a default.
        switchOn = PaySettings.notificationSwitch
        with(binding.toolbar) {
            setTitleColor(Color.BLACK)
            setTitle(getString(R.string.str_settings))
            adjustForStatusBar()
            setBackListener { finish() }
        }

        with(binding.recyclerView) {
            // Reading dataList here builds it; its handlers use binding, which is already set
            // above, so a row tap can safely notify the adapter.
            adapter = SettingsAdapter(dataList)
            layoutManager = LinearLayoutManager(this@SettingActivity, RecyclerView.VERTICAL, false)
        }
        // Runs on every creation, so a missing permission is asked for each time the screen opens
        // on Android 13 and later.
        requestNotificationPermission()
    }

    /** Asks for the notification permission (Android 13 and later) when it is not granted. */
    private fun requestNotificationPermission() {
        // The version check short-circuits, so below Android 13 POST_NOTIFICATIONS is never
        // checked or requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
        }
    }

    private val dataList: MutableList<Item> by lazy {
        mutableListOf<Item>().apply {
            // Turning the switch from off to on asks for permission again. The stored setting and
            // the row are then updated together so the list matches the setting.
            add(RadioItem(getString(R.string.str_sub_switch), PaySettings.notificationSwitch) { position, checked ->
                if (!switchOn && checked) {
                    // Example: stored off, user turns it on, so the permission is requested;
                    // turning it off never requests; turning it on again requests again.
                    requestNotificationPermission()
                }
                // Updated on every change, so the next off-to-on test compares against the latest
                // state, not the initial one.
                switchOn = checked
                // RadioItem keeps its state read-only, so the row is replaced by one with the new state.
                val old = dataList[position] as RadioItem
                // The old handler is reused, so the replacement row reacts to later toggles the
                // same way.
                dataList[position] = RadioItem(old.title, checked, old.onChange)
                PaySettings.notificationSwitch = checked
                // Passing checked as payload lets the adapter do a partial rebind of just this
                // row.
                binding.recyclerView.adapter?.notifyItemChanged(position, checked)
            })
            add(TextItem(getString(R.string.str_check_service), true) { _, _ ->
                startActivity(Intent(this@SettingActivity, SubRenewalManagerActivity::class.java))
            })
            add(TextItem(getString(R.string.str_login), true) { _, _ ->
                logout()
            })
            add(TextItem(getString(R.string.str_about_crap), true) { _, _ ->
                showAboutDialog()
            })
            add(TextItem(getString(R.string.str_about_us), true) { _, _ ->
                ReporterHelper.reportParam("click", "about_us", "about_us")
                startActivity(Intent(this@SettingActivity, AboutActivity::class.java))
            })
        }
    }

    private fun logout() {
        // Signed-out users get only a toast; no dialog is shown and nothing is cleared.
        if (!LoginManager.isLogin()) {
            Toast.makeText(this, R.string.str_not_login, Toast.LENGTH_SHORT).show()
        } else {
            ConfirmDialog(this).apply {
                binding.tvContent.setText(R.string.str_logout_tip)
                binding.tvCancel.setText(R.string.str_cancel)
                binding.tvConfirm.setText(R.string.str_confirm)
                confirmCallback = {
                    this@SettingActivity.lifecycleScope.launch {
                        if (!LoginManager.logout()) {
                            Toast.makeText(this@SettingActivity, R.string.logout_fail, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this@SettingActivity, R.string.logout_success, Toast.LENGTH_SHORT).show()
                            // Clears the pay SDK's kept user and VIP state and its pay_conf
                            // preferences; it does nothing if the SDK was never initialised.
                            PaySdk.clearAll()
                        }
                    }
                }
                show()
            }
        }
    }

    private fun showAboutDialog() {
        ConfirmDialog(this).apply {
            // The about text is a format string filled with the app's name string.
            binding.tvContent.text = getString(R.string.str_about_crap_content, getString(R.string.str_crap_name))
            binding.tvConfirm.setText(R.string.str_confirm)
            // The cancel button is hidden, leaving confirm as the only button of this dialog.
            binding.tvCancel.visibility = android.view.View.GONE
            show()
        }
    }
}
