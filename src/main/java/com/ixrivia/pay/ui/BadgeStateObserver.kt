package com.ixrivia.pay.ui

import app.pay.config.ResultState

/**
 * 角标视图状态变化观察者（Activity 内部私有类）。
 *
 * <p>继承 {@link Function1}&lt;ResultState&lt;Boolean&gt;, Unit&gt;，在 {@code initObserver} 中注册。
 * 当状态为成功时，将角标视图的 {@code isActivated} 属性更新为状态值（{@code state.body == true}）。</p>
 *
 * @see SubscriptionActivity
 */
private class BadgeStateObserver(private val activity: SubscriptionActivity) :
    Function1<ResultState<Boolean>, Unit> {

    /**
     * 角标状态变化回调。
     *
     * <p>当状态为成功时，将 {@code binding.badgeImage.isActivated} 更新为
     * 状态体值（{@code true} 为选中态，其余为未选中态）。</p>
     *
     * @param state 角标状态的成功/失败包装，成功时包含是否被勾选的布尔值
     */
    override fun invoke(state: ResultState<Boolean>) {
        // Non-success states are ignored, so the badge keeps its last value. A null body counts as
        // unchecked.
        if (state.isSuccess) {
            activity.binding.badgeImage.isActivated = state.body == true
        }
    }
}
