package com.ixrozo.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ixrozo.pay.base.PayLocalConfig
import com.ixrozo.pay.ui.SubMultiProductsActivity
import com.talmevan.kitcommon.utils.UiRunner
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import sp.BackDoorSp
import sp.FreeUseCountSp

object PayHelper {
    /**
     * 跳转会员订阅界面，如果已经开通VIP直接执行会员功能
     */
    fun requireVip(
        context: Context,
        onVip: (() -> Unit)? = null
    ) {
        if (isVip()) {
            onVip?.invoke()
        } else {
            //跳会员主页面
            val intent =
                Intent(context, SubMultiProductsActivity::class.java).apply {
                    if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            context.startActivity(intent)
        }
    }

    /**
     * if （免费计数小于1且needDeductFree为true，或者是VIP）
     *    执行下一步回调
     * else
     *    执行onVip，为空时跳转开通VIP主页面
     */
    fun requireFreeOrVip(
        context: Context,
        source: String,
        nextCallback: (Boolean) -> Unit,
        onVip: (() -> Unit)? = null,
        needDeductFree: Boolean = true
    ) {
        val freeCount = FreeUseCountSp.instance.preferences().getInt("key_free_count_num", 0)
        if (freeCount < 1 && needDeductFree || isVip()) {
            nextCallback.invoke(true)
        } else {
            onVip?.invoke() ?: context.run {
                val intent = Intent(context, SubMultiProductsActivity::class.java)
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
    }

    fun isVip(): Boolean {
        var result = PayLocalConfig.loadUser()?.run {
            isVip && (vipExpireTimeTimestamp - System.currentTimeMillis() > 0)
        } ?: PaySdk.isVip()

        // 临时Vip
        val temporaryVipLabel =
            BackDoorSp.instance.preferences().getLong("KEY_TEMPORARY_VIP_LABEL", -1L)
        if (temporaryVipLabel > System.currentTimeMillis()) {
            result = true
        }
        return result
    }

    /**
     * 执行onStart，2秒后执行onEnd
     */
    fun runDelayed(onStart: () -> Unit, onEnd: () -> Unit) {
        onStart()
        UiRunner.postDelayed(2000L) {
            onEnd()
        }
    }

    /**
     * 如果当前查询到用户信息，保存并使用最新用户信息；如果查询失败，
     * 尝试使用上次保存到本地的用户信息
     */
    suspend fun queryUser(): User? {
        var user = PaySdk.queryUser()
        if (user != null) {
            PayLocalConfig.saveUser(user)
        } else if (PayLocalConfig.loadUser() != null) {
            user = PayLocalConfig.loadUser()
        }
        return user
    }

    var resultCallback: ((Long, Boolean, String, String) -> Unit)? = null

    /**
     * 下一步跳转的页面
     */
    var nextCallback: ((Boolean) -> Unit)? = null

    /**
     * 跳转订阅主页面
     */
    var startCallback: (() -> Unit)? = null

    /**
     * 开通会员成功
     */
    var successCallback: (() -> Unit)? = null

    /**
     * 开通会员失败
     */
    var failureCallback: (() -> Unit)? = null
}
