/*
 * Shows a confirm dialog asking the user to turn notifications on, and closes itself when they are
 * already on. Once the layout is set, onCreate checks the notification state and finishes at once
 * if it is enabled. Otherwise both the dialog's dismiss path and its confirm path end the
 * activity. On API 26 with a translucent or floating window, onCreate and setRequestedOrientation
 * together stop any fixed orientation from taking effect.
 */
package com.ixrozo.pay.push

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.ixrozo.pay.R
import com.ixrozo.pay.base.ui.BaseTranslateStatusBarActivity
import com.ixrozo.pay.base.ui.ConfirmDialog
import com.ixrozo.pay.databinding.ActivityNotiPermissionBinding
import com.ixrozo.pay.utils.ActivityCore
import com.telrifen.cjsbds.ixrozo.setting.NotificationPermissionAction

class NotificationPermissionActivity : BaseTranslateStatusBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // API 26 rejects a fixed orientation for a translucent or floating activity, so the
        // manifest value is reset through reflection before super.onCreate; on any failure the
        // exception is printed and startup continues.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && ActivityCore.isTranslucentOrFloating(this)) {
            try {
                val field = Activity::class.java.getDeclaredField("mActivityInfo")
                field.isAccessible = true
                val info = field[this] as ActivityInfo
                info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                field.isAccessible = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onCreate(savedInstanceState)
        val binding = ActivityNotiPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 通知是否开启
        val notificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        if (notificationEnabled) {
            finish()
            return
        }
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            val dialog = ConfirmDialog(this)
            dialog.binding.tvContent.setText(R.string.v_n_p_d)
            dialog.binding.tvCancel.setText(R.string.v_c_d)
            dialog.binding.tvConfirm.setText(R.string.v_o)
            // Cancel, back or any other dismissal also ends the activity, so it does not stay open
            // once the dialog is gone.
            dialog.setOnDismissListener { finish() }
            // The confirm action opens notification settings, then closes this screen.
            dialog.confirmCallback = {
                NotificationPermissionAction(dialog).invoke(dialog)
                finish()
            }
            dialog.show()
        }
    }

    /**
     * Drops orientation requests under the same API 26 translucent condition as onCreate; every
     * other case passes through.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && ActivityCore.isTranslucentOrFloating(
                this
            )
        ) {
            return
        } else {
            super.setRequestedOrientation(requestedOrientation)
        }
    }
    companion object {
        const val flag = 0
    }
}
