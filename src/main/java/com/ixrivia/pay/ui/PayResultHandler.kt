package com.ixrivia.pay.ui

import app.model.SubscribeInfo
import app.model.UserInfo

/**
 * 支付操作（{@code onPayAction}）中的结果回调处理。
 *
 * <p>接收结果 {@code Pair<UserInfo?, SubscribeInfo?>}：</p>
 * <ul>
 *   <li>用户已是 VIP 且订阅信息存在 到 调用 {@link SubscriptionActivity#bindProductInfo(Pair)}</li>
 *   <li>其余情况（包括结果为空） 到 调用 {@link SubscriptionActivity#startPurchase()}</li>
 * </ul>
 *
 * @see SubscriptionActivity#bindProductInfo(Pair)
 * @see SubscriptionActivity#startPurchase()
 */
private class PayResultHandler(private val activity: SubscriptionActivity) :
    Function2<Pair<UserInfo?, SubscribeInfo?>?, Exception?, Unit> {

    /**
     * 处理订阅查询结果。
     *
     * @param pair 包含用户信息和当前订阅信息的二元组
     * @param e 查询过程中出现的异常，为 {@code null} 表示成功
     */
    override fun invoke(pair: Pair<UserInfo?, SubscribeInfo?>?, e: Exception?) {
        // The exception argument is ignored. Only a VIP user with non-null subscription info binds
        // products, and the !! follows the null check on first.
        if (pair?.first != null && pair.first!!.isVip && pair.second != null) {
            // 用户是 VIP 且存在订阅信息
            activity.bindProductInfo(pair)
        } else {
            // A null pair, null user, non-VIP user or missing subscription all start a new
            // purchase.
            activity.startPurchase()
        }
    }
}
