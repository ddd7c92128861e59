/*
 * Runs one action on target when run() is invoked, chosen by taskType; both values are fixed at
 * construction. Each branch casts target to the type it needs, so a target that does not match
 * taskType throws ClassCastException out of run(). The actions include sensor teardown, camera
 * preview binding, temp-directory cleanup, UI calls and report SDK startup.
 */
package app.tasks

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.bytedance.ads.convert.BDConvert
import com.bytedance.ads.convert.config.BDConvertConfig
import com.telrifen.cjsbds.ixrozo.config.AppConfig
import com.telrifen.cjsbds.ixrozo.scranner.CameraFileUtils
import com.telrifen.cjsbds.identify.base.report.impl.FunReporter
import com.telrifen.cjsbds.identify.camera.CameraManager
import com.telrifen.cjsbds.identify.main.HomeActivity
import com.telrifen.cjsbds.identify.picker.LoadingDialog
import com.callaren.phonelogin.PhoneLoginHelper
import com.tools.pay.PayAction
import com.tools.pay.utils.ToastUtils
import com.norronia.report.sdk.AppLogLoader
import com.norronia.report.sdk.BaseReportLoader
import com.norronia.report.sdk.ReportLog
import com.norronia.report.sdk.ReportSdkCore
import java.io.File
import logging.PrefixedLog

/**
 * 按 taskType 分派执行对应的任务。
 */
class DispatchTask(
    private val target: Any,
    private val taskType: Int
) : Runnable {

    override fun run() {
        // Values 0 to 9 each select their own branch. Any other value, negative ones included,
        // reaches the fallback, which casts target to BaseReportLoader and calls retryLoad(true).
        when (taskType) {
            0 -> {
                val host = target as FunReporter
                val helper = host.sensorHelper
                // A null sensorHelper skips both steps. If sensorManager is null, !! throws, so
                // shakeListener is cleared only after the unregister call returns.
                if (helper != null) {
                    helper.sensorManager!!.unregisterListener(helper)
                    helper.shakeListener = null
                }
            }
            1 -> {
                val host = target as CameraManager
                // Mode and scale are set before the provider is requested, so bindCamera always
                // runs against a previewView that is already configured.
                host.previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                host.previewView.scaleType = PreviewView.ScaleType.FILL_CENTER
                try {
                    val future = ProcessCameraProvider.getInstance(host.context)
                    // This listener runs later on the main executor, once the provider future
                    // completes. cameraProvider is assigned before bindCamera is called.
                    future.addListener({
                        host.cameraProvider = future.get()
                        host.bindCamera()
                    }, ContextCompat.getMainExecutor(host.context))
                } catch (e: Exception) {
                }
            }
            2 -> {
                val host = target as HomeActivity
                var deleteResult = false
                if (host != null) {
                    val rootPath = AppConfig.getTempDirectory() //拍照临时目录
                    // A rootPath equal to "-1" skips deletion. In that case, and when
                    // deleteRecursively throws, deleteResult stays false and the log reports
                    // false.
                    if (!TextUtils.equals("-1", rootPath)) {
                        try {
                            deleteResult = CameraFileUtils.deleteRecursively(File(rootPath))
                        } catch (e: Exception) {
                        }
                    }
                }
                PrefixedLog.log("清理临时拍照缓存文件是否成功 = ", deleteResult.toString(), "HomeActivity")
            }
            3 -> {
                val host = target as LoadingDialog
                host.dismiss()
            }
            4 -> {
                PhoneLoginHelper.showLayout(target as FrameLayout)
            }
            5 -> {
                PhoneLoginHelper.performViewClick(target as ViewGroup)
            }
            6 -> {
                val focusTarget = target as EditText
                // The input method service is looked up through the application context.
                // SHOW_IMPLICIT marks the request as not forced by the user.
                val service = focusTarget.context.applicationContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                service.showSoftInput(focusTarget, InputMethodManager.SHOW_IMPLICIT)
            }
            7 -> ToastUtils.show(target as CharSequence)
            8 -> PayAction.execute(target as PayAction)
            9 -> {
                // This bare cast only checks the type. A non-AppLogLoader target throws before
                // anything is logged, while the checks that follow read static state.
                target as AppLogLoader
                // The two checks log independently: if hasBDConvert is false and the config is
                // disabled, both messages are written. Init happens only when both checks pass.
                if (!AppLogLoader.hasBDConvert) {
                    ReportLog.logWithTag("AppLogLoader.startBDConvert", "BDConvert not implementation. ignore")
                }
                val reportConfig = ReportSdkCore.config
                // A null ReportSdkCore.config counts as disabled.
                val enabled = reportConfig != null && reportConfig.bdConvertEnabled
                if (!enabled) {
                    ReportLog.logWithTag("AppLogLoader.startBDConvert", "AppLog and BDConvert not enable. ignore")
                }
                if (AppLogLoader.hasBDConvert && enabled) {
                    val config = BDConvertConfig()
                    config.a = true
                    config.b = ReportSdkCore.isDebug()
                    config.c = true
                    config.d = true
                    config.e = StringUtils()
                    BDConvert.init(ReportSdkCore.application, config)
                    ReportLog.log("AppLogLoader.startBDConvert 初始化巨量商业化sdk结束")
                }
            }
            else -> (target as BaseReportLoader).retryLoad(true)
        }
    }
}
