/*
 * Receives the intents that the WeChat SDK sends back to the app and hands each one to
 * PaySdk.wxApi, with this activity as the event handler. If wxApi is null, the intent is dropped.
 */
package com.tools.pay.platform

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tools.pay.PaySdk

/**
 * 微信支付入口 Activity（默认实现）
 * 
 * 用于微信支付回调处理
 */
class RealWXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // 处理微信回调
        PaySdk.wxApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls return this newest callback
        // instead of the intent that created the activity.
        setIntent(intent)
        intent?.let {
            // 处理微信回调
            PaySdk.wxApi?.handleIntent(it, this)
        }
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
    }
}
