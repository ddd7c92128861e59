package com.ixrivia.pay.ui

/**
 * 自动续费对话框的正向按钮点击回调。
 *
 * <p>继承 {@link Function0}&lt;Unit&gt;，由 {@code showAutoRenewalDialog} 创建的对话框确认时调用。
 * 设置角标视图为选中态（{@code badgeImage.isActivated = true}），然后调用
 * {@link SubscriptionActivity#onPayClicked()} 执行购买。</p>
 *
 * @see SubscriptionActivity#onPayClicked()
 */
private class AutoRenewalConfirmAction(private val activity: SubscriptionActivity) :
    Function0<Unit> {

    /**
     * 处理正向按钮确认逻辑。
     *
     * <p>设置角标视图为选中态，然后调用 {@link #onPayClicked()} 执行购买流程。</p>
     */
    override fun invoke() {
        // 将角标设为选中态
        activity.binding.badgeImage.isActivated = true
        // The badge is set checked before onPayClicked runs, so purchase starts with it activated.
        activity.onPayClicked()
    }
}
