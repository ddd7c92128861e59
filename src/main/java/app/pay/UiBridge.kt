package app.pay

import android.app.Activity
import android.widget.ImageView
import app.model.SubscribeRecord

/**
 * ui 层接口，依赖注入
 */
data class UIBridge(
    val loadAvatar: ((ImageView) -> Unit)? = null,
    val showLoading: ((Activity) -> Unit)? = null,
    val hideLoading: ((Activity) -> Unit)? = null,
    val navigator: ((scene: String) -> Unit)? = null,
    val wxHandler: WxHandler? = null,
    val handleRefund: ((Activity, SubscribeRecord) -> Boolean)? = null
)
