/*
 * Starts the application. It finds the current process name and wires up app-wide services only in
 * the main process; any other process returns right after super.onCreate. The order of steps
 * matters. The static instance, lifecycle callbacks and common-kit context are set before the
 * toast library and reporters. ReporterHelper gets its context and config before any reporter is
 * flushed and before initializer.init() runs.
 */
package com.telrifen.cjsbds

import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import com.hjq.toast.Toaster
import com.telrifen.cjsbds.bingronpulse.PulseAppMembers
import com.telrifen.cjsbds.bingronpulse.PulseAppState
import com.telrifen.cjsbds.ixrozo.IxrozoLoginNoticeActivityLifecycleCallbacks
import com.telrifen.cjsbds.ixrozo.utils.cp.OkContext
import com.telrifen.cjsbds.identify.base.report.ReportConfig
import com.telrifen.cjsbds.identify.base.report.ReporterHelper
import com.telrifen.cjsbds.identify.base.utils.ProcessUtil
import com.talmevan.kitcommon.manager.KitCommManager
import com.talmevan.kitcommon.manager.NetworkStateManager
import com.talmevan.kitcommon.utils.DimensionUtil
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MyApp : Hilt_MyApp(), PulseAppState {

    companion object : PulseAppMembers() {
        /**
         * Shared for the whole process. Reading it before onCreate assigns it, or in a non-main
         * process, throws because the lateinit is still unset.
         */
        lateinit var instance: Application
    }

    override fun onCreate() {
        super.onCreate()
        val packageName = applicationContext.packageName
        val processName: String? = try {
            var processName: String? = ProcessUtil.getProcessName(applicationContext)
            // Falls back to reading the process command line when the first lookup returns null or
            // empty.
            if (TextUtils.isEmpty(processName)) {
                processName = ProcessUtil.readCmdline()
            }
            processName
        } catch (e: Throwable) {
            // A failed lookup is logged and yields a blank name instead of crashing startup.
            e.printStackTrace()
            ""
        }
        // Initialize only in the main process
        if (packageName != processName?.trim()) {
            // Setup stops here for a null name, or for a name that differs from the package name
            // after trimming.
            return
        }

        instance = this
        // the countdown notice on the sign-in pages (shown when LoginManager.showLoginNotice is on)
        registerActivityLifecycleCallbacks(IxrozoLoginNoticeActivityLifecycleCallbacks())
        KitCommManager.application = this
        KitCommManager.context = applicationContext
        val networkStateManager = NetworkStateManager.instance
        val networkCallback = networkStateManager.networkCallback
        // registerDefaultNetworkCallback exists from API 24 (N), so older devices skip it. A null
        // callback or a null connectivity manager also skips it.
        if (networkCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            networkStateManager.connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        }

        Toaster.init(this)
        // Places toasts at the bottom, 120 dp above the edge, converted to pixels for the current
        // screen.
        Toaster.setGravity(Gravity.BOTTOM, 0, DimensionUtil.dp2px(120))
        val initializer = AppSDKInitializer.getInstance()
        val config = initializer.config
        // A null config yields a blank token rather than an exception.
        val token: String = config?.getToken() ?: ""
        val reportConfig = ReportConfig(token, PreInitCallback)
        ReporterHelper.context = initializer.app
        ReporterHelper.config = reportConfig
        ReporterHelper.debugLog = false
        // Before consent each reporter is only pre-initialised; AppSDKInitializer.init starts
        // them once the user has agreed.
        for (reporter in ReporterHelper.reporters) {
            // Uses the application context when OkContext holds none.
            reporter.flush(OkContext.getInstance().context ?: applicationContext)
        }
        // Runs after the loop, once ReporterHelper holds its context and config.
        initializer.init()
    }

    /**
     * Initialised with the object, so it is already set when onCreate passes it to ReportConfig.
     */
    private val PreInitCallback = { token: String ->
    }
}
