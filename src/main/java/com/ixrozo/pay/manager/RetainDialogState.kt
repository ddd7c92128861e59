/*
 * Tracks the retain dialog's flags in memory and mirrors shown and skipNextPrompt to a private
 * preferences file so they outlive a restart. dialogVisible and pendingPrompt live only in memory.
 * Each write goes through the preferences getter, which yields null when no context is set. In
 * that case the in-memory value is still updated but nothing is saved.
 */
package com.ixrozo.pay.manager

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.ixrozo.pay.base.PayLocalConfig

/**
 * 订阅挽留弹框状态管理
 * 用于管理挽留弹框的显示状态，确保重启 APP 后仍然有效
 */
object RetainDialogState {
    /**
     * 获取 SharedPreferences 实例
     * @return SharedPreferences 实例，如果上下文未初始化或获取失败则返回 null
     */
    @JvmStatic
    val preferences: SharedPreferences?
        get() = try {
            // Fetched again on every access, from the application context rather than the stored
            // context itself.
            PayLocalConfig.context?.applicationContext?.getSharedPreferences("retain_dialog_state", Context.MODE_PRIVATE)
        } catch (e: Exception) {
            null
        }

    /**
     * 弹框是否正在显示
     */
    @JvmField
    @Volatile
    var dialogVisible: Boolean = false

    /**
     * 是否已显示过弹框（持久化状态）
     */
    @JvmField
    @Volatile
    var shown: Boolean = false

    /**
     * 是否跳过下一次弹框（持久化状态）
     */
    @JvmField
    @Volatile
    var skipNextPrompt: Boolean = false

    /**
     * 是否有待弹出的弹框
     */
    @JvmField
    @Volatile
    var pendingPrompt: Boolean = false

    /**
     * 重置已显示与跳过状态，并清空 CancelPayRetainHolder
     */
    @JvmStatic
    fun resetState() {
        shown = false
        skipNextPrompt = false
        // Preference failures are swallowed, so a reset always goes on to clear the holder below.
        try {
            preferences?.edit {
                putBoolean("cancel_pay_retain_shown", false)
                putBoolean("skip_next_cancel_pay_prompt", false)
            }
        } catch (e: Throwable) {
        }
        // The reset also drops the cancelled payment's product, code and callback.
        CancelPayRetainHolder.product = null
        CancelPayRetainHolder.cancelCode = null
        CancelPayRetainHolder.onCancel = null
    }

    /**
     * 标记弹框已显示
     * 持久化到 SharedPreferences，重启后仍有效
     */
    @JvmStatic
    fun markShown() {
        // The memory flag is set before the save, so it changes even if the save fails.
        shown = true
        try {
            preferences?.edit {
                putBoolean("cancel_pay_retain_shown", true)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * 设置下一次弹框状态
     * @param value true 表示跳过下一次弹框，false 表示不跳过
     * 持久化到 SharedPreferences，重启后仍有效
     */
    @JvmStatic
    fun setSkipNextPrompt(value: Boolean) {
        // As in markShown, memory is updated first and a failed or skipped save is ignored.
        skipNextPrompt = value
        try {
            preferences?.edit {
                putBoolean("skip_next_cancel_pay_prompt", value)
            }
        } catch (e: Throwable) {
        }
    }
}
