package com.ixrivia.pay.ui

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 退出登录对话框的确认按钮点击处理。
 *
 * <p>继承 {@link Function1}&lt;Dialog, Boolean&gt;，在确认对话框被点击确认时被回调。
 * 通过 {@link lifecycleScope} 启动协程执行用户退出登录流程（{@link #logoutAccount(Function0)}），并在成功后关闭该对话框。</p>
 *
 * @see SubscriptionActivity#logoutAccount(Function0)
 */
private class LogoutDialogHandler(private val activity: SubscriptionActivity) :
    Function1<Dialog, Boolean> {

    /**
     * 处理正向按钮确认逻辑。
     *
     * <p>启动协程执行用户退出登录流程（显示加载框、执行退出、关闭加载框），
     * 成功时刷新用户信息并关闭对话框。</p>
     *
     * @param dialog 当前打开的二次确认对话框实例
     * @return 始终返回 {@code true}，表示消费确认点击事件
     */
    override fun invoke(dialog: Dialog): Boolean {
        // launch returns at once, so true is returned before logout finishes. The coroutine is
        // cancelled when the activity's lifecycle ends.
        activity.lifecycleScope.launch {
            activity.logoutAccount {
                // Runs only after a successful logout; on failure the confirm dialog stays open.
                dialog.dismiss()
            }
        }
        return true
    }
}
