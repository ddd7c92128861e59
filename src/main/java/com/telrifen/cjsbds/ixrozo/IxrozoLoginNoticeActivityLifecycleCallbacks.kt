/*
 * Adds a five-second countdown notice to the two login screens when LoginManager.showLoginNotice
 * is on. Before such a screen is created, it builds a TextView, a LoginNoticeCountDownTimer bound
 * to that view, an attach listener that starts and cancels the timer, and a window callback
 * wrapper that stops the timer on touch. Only the pre-create hook does any work. Android calls
 * that hook only on API 29 and later.
 */
package com.telrifen.cjsbds.ixrozo

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import com.ixrozo.pay.login.LoginManager
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.mobile.auth.gatewayauth.LoginAuthActivity

/**
 * 监听 Activity创建预的事件回调，并显示登录提示
 */
class IxrozoLoginNoticeActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityPreCreated(activity, savedInstanceState)
        if (!LoginManager.showLoginNotice) {
            //如果未开启登录提示，，，直接return
            return
        }
        // Only these two activity types get the notice, and every other activity is left
        // unchanged.
        if (activity is PlNoteLoginActivity || activity is LoginAuthActivity) {
            runCatching {
                val decorView = activity.window.decorView.findViewById<FrameLayout>(android.R.id.content)

                // Posting delays the view work until after the activity's own onCreate has set its
                // content, so the TextView sits on top of that content. runCatching covers the
                // lookup and the post call, and the posted block runs later on the main thread.
                decorView.post {
                    // 倒计时提示：结束时关闭页面，触摸屏幕时取消
                    val textView = TextView(activity)
                    val timer = LoginNoticeCountDownTimer(textView, activity)
                    // The listener is registered before addView, so attaching the view to the
                    // window is what starts the countdown.
                    textView.addOnAttachStateChangeListener(LoginNoticeAttachStateListener(timer))
                    val window = activity.window
                    // The wrapper keeps the previous callback and forwards everything to it, so
                    // the activity still gets all its window events.
                    window.callback = LoginNoticeWindowCallback(window.callback, timer, textView)
                    decorView.addView(textView)
                }

            }
        }
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {


    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
