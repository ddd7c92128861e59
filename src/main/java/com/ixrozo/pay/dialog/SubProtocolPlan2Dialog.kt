/*
 * Shows product protocol text in a dialog anchored to the bottom that the user cannot cancel.
 * onCreateDialog adjusts the dim, gravity, size and animation of the base-class dialog.
 * onCreateView inflates dialog_renewal_protocol_two, checks four child views and stores the
 * binding. onViewCreated reads that binding, so it relies on onCreateView having set it.
 * Subscription products get two tappable labels colored pay_color_464749 that call PayHelper
 * callbacks; other products get one label as plain text.
 */
package com.ixrozo.pay.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.base.subscribe.base.SubBaseProtocolDialog
import com.base.subscribe.bean.ProductEntity
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.R
import com.ixrozo.pay.databinding.DialogRenewalProtocolTwoBinding
import com.ixrozo.pay.utils.LinkSpan

/**
 * 会员续订协议提示对话框
 */
class SubProtocolPlan2Dialog(private val product: ProductEntity? = null) : SubBaseProtocolDialog() {

    /**
     * Assigned in onCreateView only once every required view exists. It is null before that, and
     * in that case onViewCreated skips filling the text.
     */
    var binding: DialogRenewalProtocolTwoBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog?.let {
            isCancelable = false//设置弹窗不可取消
            it.setCanceledOnTouchOutside(false)//设置弹窗不可取消
            it.window?.setDimAmount(0.6f)//弹窗背景变暗一点
            it.window?.setGravity(Gravity.BOTTOM)
            // The width, height and animation are set on the attributes object, then assigned back
            // so the window applies them.
            it.window?.attributes?.let { lp ->
                lp.width = WindowManager.LayoutParams.MATCH_PARENT //宽度填充父容器
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT //高度自适应内容
                lp.windowAnimations = R.style.show_bottom_in_out
                it.window?.attributes = lp
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the returned view is added by the caller. The cast throws
        // ClassCastException if the root is not a ConstraintLayout.
        val root = inflater.inflate(R.layout.dialog_renewal_protocol_two, container, false)
        val layout = root as ConstraintLayout
        // 逐个校验布局中必需的子控件，缺失时抛出异常
        var id = R.id.dialog_msg
        val protocolText = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
        if (protocolText != null) {
            id = R.id.sub_cancel
            if (ViewBindings.findChildViewById<AppCompatImageView>(root, id) != null) {
                id = R.id.sub_confirm
                if (ViewBindings.findChildViewById<AppCompatTextView>(root, id) != null) {
                    id = R.id.title
                    if (ViewBindings.findChildViewById<AppCompatTextView>(root, id) != null) {
                        // The binding keeps only dialog_msg and the root. The other three views
                        // are just required to exist.
                        binding = DialogRenewalProtocolTwoBinding(protocolText, layout)
                        return layout
                    }
                }
            }
        }
        // id holds the view whose check failed. For example, if dialog_msg is missing, the message
        // names R.id.dialog_msg and no later view is checked.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null product or binding leaves the layout's own text in place.
        product?.let { entity ->
            binding?.protocolText?.let {
                if (entity.isSubProduct()) {
                    val appProtocolVip = getString(R.string.pay_string_app_protocol_vip_service)
                    val appProtocolRenewal = getString(R.string.pay_string_app_protocol_renewal)
                    val formatStr = getString(R.string.pay_str_member_notice_dialog_renewal, appProtocolVip, appProtocolRenewal)
                    val spanStr = SpannableString(formatStr)
                    // Each index is the first match of its label in formatStr. For example, "See
                    // X, Y" with labels "X" and "Y" gives index1 4 and index2 7, so the spans
                    // cover 4 to 5 and 7 to 8.
                    val index1 = formatStr.indexOf(appProtocolVip)
                    val index2 = formatStr.indexOf(appProtocolRenewal)
                    // A tap calls the matching PayHelper callback only when that callback is set.
                    val proServiceSpan = object : LinkSpan(ContextCompat.getColor(it.context, R.color.pay_color_464749)) {
                        override fun onClick(view: View) {
                            PayHelper.onVipServiceProtocolClick?.invoke()
                        }
                    }
                    val proRenewalSpan = object : LinkSpan(ContextCompat.getColor(it.context, R.color.pay_color_464749)) {
                        override fun onClick(view: View) {
                            PayHelper.onRenewalProtocolClick?.invoke()
                        }
                    }
                    // Exclusive bounds mean characters inserted right before or after a label are
                    // not linked.
                    spanStr.setSpan(proServiceSpan, index1, index1 + appProtocolVip.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spanStr.setSpan(proRenewalSpan, index2, index2 + appProtocolRenewal.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Sets the highlight drawn over a tapped label to colorTranslate.
                    it.highlightColor = ContextCompat.getColor(it.context, R.color.colorTranslate)
                    it.text = spanStr
                    // This movement method lets taps on the labels trigger the spans' onClick.
                    it.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    // Non-subscription products show a single label as plain text with no spans.
                    val appProtocolVip = getString(R.string.pay_string_app_protocol_vip_service)
                    it.text = getString(R.string.pay_str_member_notice_bottom_forever, appProtocolVip)
                }
            }
        }
    }
}
