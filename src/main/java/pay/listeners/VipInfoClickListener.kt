/*
 * Reacts to a click by checking the user's VIP status and then a shared subscription flag. A
 * subscribed VIP opens SubRenewalManagerActivity, and every other user only gets a toast message.
 */
package pay.listeners

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.ixrozo.pay.R
import com.ixrozo.pay.sub.SubRenewalManagerActivity
import com.ixrozo.pay.ui.PayVipUserInfoActivity
import com.talmevan.kitcommon.utils.showToast
import com.tools.pay.entity.User
import kotlin.jvm.internal.Ref

/**
 * VIP 信息的点击监听
 *
 * @property user 当前用户
 * @property isOnSubscribe 是否处于订阅中
 * @property activity 所属页面
 */
class VipInfoClickListener(
    val user: User,
    val isOnSubscribe: Ref.BooleanRef,
    val activity: PayVipUserInfoActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (user.isVip()) {
            // The flag lives in a Ref.BooleanRef, so its value is read at click time, including
            // changes made after this listener was created.
            if (isOnSubscribe.element) {
//                直接打开订阅管理页
                val context = v.context
                ContextCompat.startActivity(
                    context,
                    Intent(
                        context,
                        SubRenewalManagerActivity::class.java
                    ),
                    null
                )
            } else {
                // Reached by a VIP whose subscription flag is false.
                showToast(R.string.str_pay_no_sub_manager)
            }
        } else {
            //                不是VIP，需要执行的逻辑
            showToast(R.string.pay_str_not_vip)
        }
    }
}
