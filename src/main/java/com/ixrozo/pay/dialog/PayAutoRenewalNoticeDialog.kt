/*
 * Shows a notice dialog that cannot be cancelled and fills the screen width. Its message text
 * depends on payType and the look of its confirm button depends on openPlanStr. The view binding
 * is built lazily from the inflated layout the first time onCreate touches it, and each required
 * child view is checked before the binding exists. The confirm button is the only way this class
 * closes the dialog.
 */
package com.ixrozo.pay.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ixrozo.pay.R
import com.ixrozo.pay.databinding.DialogPayAutoRenewalNoticeBinding

class PayAutoRenewalNoticeDialog(
    context: Context,
    private val payType: Int,//0=微信，其他值=支付宝
    private val openPlanStr: String
) :
    Dialog(context, R.style.DialogTheme) {
    companion object {
        const val WX_TYPE = 0
    }

    /**
     * The checks run in order confirm, content, msg, title. Only confirm, msg and the root are
     * kept in the binding; content and title are checked but not bound.
     */
    private val viewBinding: DialogPayAutoRenewalNoticeBinding by lazy {
        val root = layoutInflater.inflate(R.layout.dialog_pay_auto_renewal_notice, null, false)
        // 逐个校验布局中必需的子控件，缺失时抛出异常
        var id = R.id.confirm
        val confirm = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
        if (confirm != null) {
            id = R.id.content
            if (ViewBindings.findChildViewById<LinearLayout>(root, id) != null) {
                id = R.id.msg
                val msg = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
                if (msg != null) {
                    id = R.id.title
                    if (ViewBindings.findChildViewById<AppCompatTextView>(root, id) != null) {
                        return@lazy DialogPayAutoRenewalNoticeBinding(
                            root as ConstraintLayout,
                            confirm,
                            msg,
                        )
                    }
                }
            }
        }
        // Reached only when a check fails, so id holds the view that was not found. For example, a
        // missing msg gives an exception naming R.id.msg, and title is never checked.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        // Both the back key and outside taps are blocked, so within this class dismiss is called
        // only from the confirm click.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // 方案1  方案2
        if (openPlanStr == "PLAN1") {
            //方案一
            viewBinding.confirm.apply {
                // Only the exact string PLAN1 restyles confirm. Any other value keeps the layout's
                // own background and text color.
                setBackgroundResource(R.drawable.b_p_b)
                setTextColor(Color.BLACK)//黑色字体
            }
        }
        // WX_TYPE (0) picks the wx string. Any other payType, such as 1 or -1, falls to the zfb
        // string.
        val dTitle = if (payType == WX_TYPE) {
            R.string.pay_str_wx_auto_sub_dialog_info
        } else {
            R.string.pay_str_zfb_auto_sub_dialog_info
        }
        viewBinding.msg.text = viewBinding.root.context.getString(dTitle)

        window?.let { window ->
            val lp = window.attributes
            // The attributes are copied out, widened, then assigned back so the window applies
            // MATCH_PARENT. Nothing changes when window is null.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = lp
        }

        viewBinding.confirm.setOnClickListener {
            dismiss()
        }
    }
}
