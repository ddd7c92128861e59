/*
 * Asks the user to turn on notifications and closes itself once that prompt is done. If
 * notifications are already enabled, it finishes right after setting its content. Otherwise it
 * shows a ConfirmDialog whose dismiss interceptor opens the system notification settings and
 * finishes, with a DismissFinishListener as its dismiss listener. On API 26 with a_2.d true, the
 * screen orientation recorded in the activity info is reset before super.onCreate, and
 * setRequestedOrientation ignores later requests.
 */
package com.ixrivia.pay.push

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.slider.a_2
import com.ixrivia.pay.R
import com.ixrivia.pay.base.ui.BaseTranslateStatusBarActivity
import com.ixrivia.pay.base.ui.ConfirmDialog
import databinding.ActivityNotiPermissionBinding
import notification.NotificationHelper

/**
 * 通知权限请求
 */
class NotificationPermissionActivity : BaseTranslateStatusBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate; any reflection failure is only printed, so creation
        // carries on.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && a_2.d(this)) {
            //API 26 上重置 mActivityInfo 中记录的屏幕方向
            try {
                val activityInfoField = Activity::class.java.getDeclaredField("mActivityInfo")
                activityInfoField.isAccessible = true
                val o = activityInfoField[this]
                (o as ActivityInfo).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                activityInfoField.isAccessible = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_noti_permission, null, false)
            ?: throw NullPointerException("rootView")
        val root = rootView as ConstraintLayout
        ActivityNotiPermissionBinding(root)
        setContentView(root)
        // There is nothing to request when notifications are already on, and the return keeps the
        // dialog from being built.
        if (NotificationHelper(this).isEnabled) {
            finish()
            return
        }

        //通知设置
        if (!NotificationHelper(this).isEnabled) {
            val confirmDialog = ConfirmDialog(this)
            confirmDialog.binding.tvContent.setText(R.string.v_n_p_d)
            confirmDialog.binding.tvCancel.setText(R.string.v_c_d)
            confirmDialog.binding.tvConfirm.setText(R.string.v_o)
            confirmDialog.setOnDismissListener(DismissFinishListener(this))
            // Opens the settings, finishes the activity, then returns false to the dialog.
            confirmDialog.dismissInterceptor = { _ ->
                NotificationPermissionUtils.openNotificationSettings(this)
                finish()
                false
            }
            confirmDialog.show()
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Uses the same condition as onCreate, so the reset orientation is not overwritten afterwards.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && a_2.d(this)) {
            //API 26 上忽略方向设置
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }
}
