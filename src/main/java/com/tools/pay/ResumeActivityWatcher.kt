/*
 * Waits for one specific Activity to return to the foreground, then starts the subscription check.
 * When registeredActivity resumes, it unregisters PaySignChecker.pendingSdk from the Application's
 * lifecycle callbacks, clears that field, and launches PaySignChecker.checkSubscribeLoop in
 * PayRepository.scope. Resumes of other activities are only logged, and the other lifecycle events
 * do nothing.
 */
package com.tools.pay

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.launch
import logging.PayLog
import app.pay.PaySignChecker

internal class ResumeActivityWatcher(private val registeredActivity: Activity) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(resumeActivity: Activity) {
        PayLog.log("onActivityResumed ${resumeActivity.javaClass.name}")
        // Matches by equality with the instance passed at construction, so a different instance of
        // the same activity class does not trigger the check.
        if (registeredActivity == resumeActivity) {
            PaySignChecker.pendingSdk?.let {
                (resumeActivity.applicationContext as Application).unregisterActivityLifecycleCallbacks(it)
            }
            PaySignChecker.pendingSdk = null
            // checkSubscribeLoop suspends, so it is launched in PayRepository.scope instead
            // of running inside this main-thread callback.
            PayRepository.scope.launch {
                PaySignChecker.checkSubscribeLoop()
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
