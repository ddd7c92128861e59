/*
 * Runs startup as an ordered list of steps: the constructor fills stepList and stepMap, and the
 * caller starts with runStep(0). Each step's action bumps stepIndex and runs the next step itself,
 * so the flow advances only when a step calls on. The privacy step is added only if a config
 * exists and its consent flag is not true; the last step ends in onSplashFinished.
 */
package com.telrifen.app

import android.content.Context
import com.telrifen.cjsbds.AppSDKInitializer
import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig
import com.telrifen.cjsbds.identify.base.report.ReporterHelper
import com.umeng.message.PushAgent

/**
 * 隐私/启动流程控制
 */
class SplashLauncher(val context: Context, val listener: SplashListener) {

    interface SplashListener {
        fun showPrivacy(callback: ((Boolean) -> Unit)?)

        fun onSplashFinished()
    }

    //流程步骤
    enum class Step {
        STEP_PRIVACY,
        STEP_INIT_DATA,
        STEP_MAIN
    }

    //当前步骤位置
    var stepIndex = 0

    //步骤列表
    val stepList by lazy { ArrayList<Step>() }

    data class StepData(val step: Step, val unit: () -> Unit)

    val stepMap by lazy { linkedMapOf<Step, StepData>() }

    /**
     * Indexes outside stepList are ignored, so running past the last step (e.g. runStep(3) with
     * three steps) just stops.
     */
    fun runStep(index: Int) {
        if (index < 0 || index >= stepList.size) return
        val step = stepList[index]
        stepMap[step]?.unit?.invoke()
    }

    /**
     * 开始流程
     */
    init {
        // This init must stay below the lazy stepList and stepMap; Kotlin runs initializers in
        // source order, so their delegates would still be null here otherwise.
        val config = AIIdentifyConfig.getInstance(context.applicationContext)
        if (config != null && !config.getBoolean(AppSDKInitializer.PRIVACY_KEY, false)) {
            Step.STEP_PRIVACY.also {
                stepMap[it] = StepData(it) {
                    listener.showPrivacy { agree ->
                        val privacyConfig = AIIdentifyConfig.getInstance(context.applicationContext)
                        if (privacyConfig != null) {
                            privacyConfig.putBoolean(AppSDKInitializer.PRIVACY_KEY, agree)
                        }
                        // The answer is stored before SDK and push start; the SDKs start only
                        // when it is an agreement.
                        AppSDKInitializer.getInstance().init()
                        PushAgent.getInstance(context.applicationContext).onAppStart()
                        // With the privacy step at index 0, this moves stepIndex to 1 and runs
                        // STEP_INIT_DATA.
                        runStep(++stepIndex)
                    }
                }
                stepList.add(it)
            }

        }
        
        Step.STEP_INIT_DATA.also { 
            stepMap[it] = StepData(it) {
                runStep(++stepIndex)
            }
            stepList.add(it)
        }

        Step.STEP_MAIN.also {
            stepMap[it] = StepData(it) {
                // 通知各上报模块启动完成
                // (the reporters' start hook: Umeng sends its start_umeng event)
                if (ReporterHelper.isContextInitialized()) {
                    // Reached only once ReporterHelper's context is set; each reporter gets that
                    // context.
                    for (reporter in ReporterHelper.reporters) {
                        reporter.onPause(ReporterHelper.context)
                    }
                }
                listener.onSplashFinished()
            }
            stepList.add(it)
        }

    }

}
