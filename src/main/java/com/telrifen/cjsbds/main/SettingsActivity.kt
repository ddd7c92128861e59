package com.telrifen.cjsbds.main

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrifen.app.R
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.telrifen.cjsbds.base.ui.BaseDialog
import com.tools.pay.PaySettings
import com.ixrivia.pay.PayHelper
import com.ixrivia.pay.base.ui.ConfirmDialog
import com.ixrivia.pay.login.LoginManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySettingsBinding
import databinding.DialogAboutBinding
import device.DeviceChecker
import kotlinx.coroutines.launch
import settings.RadioItem
import app.settings2.SettingItem
import app.settings2.SettingsAdapter
import app.settings2.TextItem

@AndroidEntryPoint
class SettingsActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: ActivitySettingsBinding

    /**
     * Last known switch state, so the permission request fires only on an off-to-on change.
     */
    private var switchOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        switchOn = PaySettings.notificationSwitch
        with(binding.toolbar) {
            setTitleColor(Color.BLACK)
            setTitle(getString(R.string.str_settings))
            adjustForStatusBar()
        }

        with(binding.recyclerView) {
            // First read of the lazy dataList, after binding is set; the radio callback below uses
            // binding.
            adapter = SettingsAdapter(dataList)
            layoutManager = LinearLayoutManager(this@SettingsActivity, RecyclerView.VERTICAL, false)
        }
        PayHelper.requestNotificationPermission(this, false)
    }



    private val dataList: List<SettingItem> by lazy {
        mutableListOf<SettingItem>().apply {
            // Turning the switch from off to on asks for permission again. The item's checked
            // flag, the stored setting and the row are then updated together so the list matches
            // the setting.
            add(RadioItem(getString(R.string.str_sub_switch), PaySettings.notificationSwitch) { position, checked ->
                if (!switchOn && checked) {
                    PayHelper.requestNotificationPermission(this@SettingsActivity, false)
                }
                switchOn = checked
                (dataList[position] as RadioItem).checked = checked
                PaySettings.notificationSwitch = checked
                binding.recyclerView.adapter?.notifyItemChanged(position)
            })
            add(TextItem(getString(R.string.str_check_service)) { _, _ ->
                val channel = if (PayHelper.isHuaWei()) {
                    PayHelper.SupportPayChannel.HuaWei
                } else if (DeviceChecker.isHonor()) {
                    PayHelper.SupportPayChannel.HONOR
                } else {
                    PayHelper.SupportPayChannel.Ali
                }
                PayHelper.openSubManager(this@SettingsActivity, channel, R.string.str_sub_manager_title)
            })
            add(TextItem(getString(R.string.str_login)) { _, _ ->
                logout()
            })
            add(TextItem(getString(R.string.str_about_crap)) { _, _ ->
                showAboutDialog()
            })
            add(TextItem(getString(R.string.str_about_us)) { _, _ ->
                ReporterHelper.reportEvent("click", "about_us", "about_us")
                startActivity(Intent(this@SettingsActivity, AboutActivity::class.java))
            })
        }
    }

    private fun logout() {
        if (!LoginManager.isLogin()) {
            Toast.makeText(this, R.string.str_not_login, Toast.LENGTH_SHORT).show()
        } else {
            ConfirmDialog(this).apply {
                // Inside apply the dialog is the nearest receiver, so binding here is the
                // ConfirmDialog's binding, not the activity's.
                binding.tvContent.setText(R.string.str_logout_tip)
                binding.tvCancel.setText(R.string.str_cancel)
                binding.tvConfirm.setText(R.string.str_confirm)
                setOnClickListener { _ ->
                    this@SettingsActivity.lifecycleScope.launch {
                        runOnUiThread { showLoading() }
                        // On failure only a toast is shown and the dialog stays open; it is
                        // dismissed only after a successful logout.
                        if (!LoginManager.logout()) {
                            Toast.makeText(this@SettingsActivity, R.string.str_logout_failed, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this@SettingsActivity, R.string.str_logout_success, Toast.LENGTH_SHORT).show()
                            PayHelper.refreshUserInfo()
                            dismiss()
                        }
                        // Runs after either branch so the loading state never stays on.
                        hideLoading()
                    }
                    false
                }
                show()
            }
        }
    }

    private fun showAboutDialog() {
        val dialog = BaseDialog(this)
        val dialogBinding = DialogAboutBinding.inflate(layoutInflater)
        // The content string takes the app name as its format argument.
        dialogBinding.tvContent.text = getString(R.string.str_about_crap_content, getString(R.string.str_crap_name))
        dialogBinding.tvConfirm.setOnClickListener { dialog.dismiss() }
        // Throws if the dialog has no container.
        dialog.container!!.addView(dialogBinding.root)
        dialog.show()
    }


}
