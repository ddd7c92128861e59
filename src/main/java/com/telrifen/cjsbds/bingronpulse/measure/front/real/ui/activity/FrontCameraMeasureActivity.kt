/*
 * Screen that hosts the front-camera pulse measurement and controls entry to it by measurement
 * quota. The companion start methods check quota through MeasureLimitManager and either open the
 * screen, show a toast for VIP users, or open the pay page. startWithPreload and onCreate both
 * load the SDK configuration behind a loading dialog when quota exists but the configuration is
 * not yet loaded. On failure, startWithPreload stays put with a toast, while onCreate finishes the
 * screen. The measurement fragment is attached only after this check passes.
 */
package com.telrifen.cjsbds.bingronpulse.measure.front.real.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.ui.LoadingProgressDialog
import com.telrifen.cjsbds.bingronpulse.R
import com.telrifen.cjsbds.bingronpulse.measure.front.FrontCameraMeasureFragment
import com.telrifen.cjsbds.bingronpulse.measure.front.fake.ui.activity.BasePulseActivity
import com.telrifen.cjsbds.bingronpulse.measure.front.limit.manager.MeasureLimitManager
import com.telrifen.cjsbds.bingronpulse.measure.front.real.helper.RealMeasureConfigLoader
import com.tools.pay.PaySdk

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class FrontCameraMeasureActivity : BasePulseActivity() {

    companion object {
        /**
         * Holds the camera permission the measurement screen needs.
         */
        val PERMISSIONS = arrayOf(android.Manifest.permission.CAMERA)

        /**
         * 启动测量入口。
         *
         * 有次数时只做同步路由判断并直接打开页面；SDK 配置加载由页面内 loading 兜底。
         */
        fun start(from: Context, isFromGuide: Boolean) {
            // Only the remaining count is checked here, not the provider type, so any provider
            // with quota above 0 opens the screen.
            if (MeasureLimitManager.providerRemaining > 0) {
                val intent = Intent(from, FrontCameraMeasureActivity::class.java)
                intent.putExtra("from_guide_key", isFromGuide)
                from.startActivity(intent)
            } else {
                if (PaySdk.isVip()) {
                    Toast.makeText(
                        from,
                        R.string.measure_vip_submit_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    PayHelper.startPay(from)
                }
            }
        }

        /**
         * 启动测量入口并预加载 SDK 配置。
         *
         * 只有明确有次数且配置尚未加载时才显示 loading；配置加载失败时阻止进入。
         */
        fun startWithPreload(from: Context) {
            // The first entry of a run asks the server for the quota (and the measure counter)
            // before deciding.
            val syncOwner = from as? FragmentActivity
            if (!MeasureLimitManager.quotaSynced && syncOwner != null) {
                val syncDialog = LoadingProgressDialog(syncOwner)
                syncDialog.show()
                MeasureLimitManager.syncMeasureTimes()
                syncOwner.lifecycleScope.launch {
                    MeasureLimitManager.fetchProviderQuota()
                    syncDialog.dismiss()
                    if (MeasureLimitManager.quotaSynced) {
                        startWithPreload(from)
                    } else {
                        Toast.makeText(from, R.string.measure_config_load_failed, Toast.LENGTH_SHORT).show()
                    }
                }
                return
            }
            val remaining = MeasureLimitManager.providerRemaining
            // Quota counts only when the provider type is 1. Any other type skips preloading and
            // goes straight to start().
            val hasQuota = MeasureLimitManager.providerLimit == 1 && remaining > 0
            if (!hasQuota || RealMeasureConfigLoader.isConfigLoaded()) {
                start(from, false)
                return
            }

            // A loading dialog and lifecycleScope need a FragmentActivity, so any other Context
            // falls back to start() without preloading.
            val owner = from as? FragmentActivity
            if (owner == null) {
                start(from, false)
                return
            }

            val loadingDialog = LoadingProgressDialog(owner)
            loadingDialog.show()
            // The coroutine is tied to the owner's lifecycle, so it is cancelled if the owner is
            // destroyed during loading.
            owner.lifecycleScope.launch {
                // Success requires both that loadIfNeeded did not throw and that the loader now
                // reports the configuration as loaded.
                val loaded = runCatching { RealMeasureConfigLoader.loadIfNeeded() }
                    .isSuccess && RealMeasureConfigLoader.isConfigLoaded()
                loadingDialog.dismiss()

                // Quota is read again after the suspension because it may have changed while
                // loading.
                val stillHasQuota = MeasureLimitManager.providerLimit == 1 &&
                    MeasureLimitManager.providerRemaining > 0
                // A load failure blocks entry only while quota still exists. Without quota,
                // start() takes the toast or pay path instead.
                if (stillHasQuota && !loaded) {
                    Toast.makeText(
                        from,
                        R.string.measure_config_load_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@launch
                }
                start(from, false)
            }
        }
    }

    var fromGuide = false
        private set
    private var loadingDialog: LoadingProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extra is read before super.onCreate, so the field is already set when the base class
        // onCreate runs.
        fromGuide = intent.getBooleanExtra("from_guide_key", false)
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setContentView(R.layout.activity_measure_pulse)
        // On recreation the fragment manager restores an existing fragment, so neither loading
        // nor a new transaction is repeated when one is already attached.
        if (savedInstanceState != null &&
            supportFragmentManager.findFragmentById(R.id.fragment_container) != null
        ) return

        val hasQuota = MeasureLimitManager.providerLimit == 1 &&
            MeasureLimitManager.providerRemaining > 0
        if (!hasQuota || RealMeasureConfigLoader.isConfigLoaded()) {
            showMeasureFragmentIfNeeded()
            return
        }

        if (loadingDialog == null) {
            loadingDialog = LoadingProgressDialog(this)
        }
        loadingDialog?.show()
        lifecycleScope.launch {
            // The same load check as in startWithPreload. A failure here closes the screen instead
            // of staying on the caller.
            val loaded = runCatching { RealMeasureConfigLoader.loadIfNeeded() }
                .isSuccess && RealMeasureConfigLoader.isConfigLoaded()
            loadingDialog?.dismiss()
            // The dialog reference is cleared so that onDestroy does not dismiss it a second time.
            loadingDialog = null
            // runCatching also catches the cancellation of a destroyed (e.g. recreated) instance;
            // it stops here, as its toast and finish() would hit the recreated screen.
            ensureActive()

            if (!loaded) {
                Toast.makeText(
                    this@FrontCameraMeasureActivity,
                    R.string.measure_config_load_failed,
                    Toast.LENGTH_SHORT
                ).show()
                finish()
                return@launch
            }
            showMeasureFragmentIfNeeded()
        }
    }

    private fun showMeasureFragmentIfNeeded() {
        // This guard keeps a second fragment from replacing one that is already attached, for
        // example if both paths reach this method.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) != null) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, FrontCameraMeasureFragment())
            .commit()
    }

    override fun onDestroy() {
        // Dismisses a dialog still showing if the screen is destroyed while loading is in
        // progress.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }
}
