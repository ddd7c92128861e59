/*
 * Puts off a login prompt until the next resumed activity that is not the remembered one. A caller
 * sets pendingLoginCheck and lastActivity and registers lifecycleCallbacks with the Application.
 * onActivityResumed then calls PayHelper.needLoginCallback once. Only resume events do anything;
 * the other callbacks are empty.
 */
package com.ixrozo.pay.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ixrozo.pay.PayHelper
import java.lang.ref.WeakReference

/**
 * @description: 支付成功检查登录状态管理
 */
object PaySuccessNeedLoginManager {
    // 是否需要在下个 Activity 中检查登录
    @JvmField
    var pendingLoginCheck: Boolean = false

    @JvmField
    var loginPrompted: Boolean = false

    // 上一次的 Activity 弱引用
    @JvmField
    var lastActivity: WeakReference<Activity>? = null

    // Activity 生命周期回调，用于检测 Activity 切换后弹出登录弹框
    @JvmField
    val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        /**
         * @param activity Activity 对象
         */
        override fun onActivityResumed(activity: Activity) {
            // With no check pending, every resume returns here at no cost.
            if (!pendingLoginCheck) return
            // 跳过记录的同一个 Activity
            if (activity == lastActivity?.get()) {
                return
            }
            // The flag and reference are cleared before the callback, so the check happens once; a
            // null needLoginCallback still uses it up.
            pendingLoginCheck = false
            lastActivity = null
            PayHelper.needLoginCallback?.invoke(activity)
        }

        /**
         * @param activity Activity 对象
         * @param savedInstanceState 保存的实例状态
         */
        override fun onActivityCreated(
            activity: Activity,
            savedInstanceState: Bundle?
        ) {
        }

        /**
         * @param activity Activity 对象
         */
        override fun onActivityStarted(activity: Activity) {
        }

        /**
         * @param activity Activity 对象
         */
        override fun onActivityPaused(activity: Activity) {
        }

        /**
         * @param activity Activity 对象
         */
        override fun onActivityStopped(activity: Activity) {
        }

        /**
         * @param activity Activity 对象
         * @param outState 保存的实例状态
         */
        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {
        }

        /**
         * @param activity Activity 对象
         */
        override fun onActivityDestroyed(activity: Activity) {
        }
    }
}
