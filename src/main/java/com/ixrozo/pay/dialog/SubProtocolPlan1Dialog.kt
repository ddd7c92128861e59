/*
 * Shows protocol text for a product in a dialog that cannot be cancelled and is anchored to the
 * bottom of the screen. onCreateDialog sets up the window of the dialog from the base class.
 * onCreateView inflates the layout, checks four required views and stores the binding.
 * onViewCreated then uses that binding to fill dialog_msg, so it depends on onCreateView having
 * run first. Subscription products get text with two tappable labels that call PayHelper
 * callbacks; other products get plain text with one label.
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
import com.ixrozo.pay.databinding.DialogRenewalProtocolOneBinding
import com.ixrozo.pay.utils.LinkSpan

/**
 * 会员续订协议提示对话框
 */
class SubProtocolPlan1Dialog(private val product: ProductEntity? = null) : SubBaseProtocolDialog() {

    /**
     * Set in onCreateView only after all four required views are found. It stays null before that,
     * and onViewCreated then writes nothing.
     */
    var binding: DialogRenewalProtocolOneBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog?.let {
            isCancelable = false//设置弹窗不可取消
            it.setCanceledOnTouchOutside(false)//设置弹窗不可取消
            it.window?.setDimAmount(0.6f)//弹窗背景变暗一点
            it.window?.setGravity(Gravity.BOTTOM)
            // Width, height and animation style are changed on the attributes object and written
            // back through the setter so the window applies them. Gravity stays at the bottom.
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
        // The layout is inflated without attaching it to container. The cast assumes its root is a
        // ConstraintLayout and throws ClassCastException otherwise.
        val root = inflater.inflate(R.layout.dialog_renewal_protocol_one, container, false)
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
                        // Only dialog_msg and the root are bound. sub_cancel, sub_confirm and
                        // title are checked for presence only.
                        binding = DialogRenewalProtocolOneBinding(protocolText, layout)
                        return layout
                    }
                }
            }
        }
        // id names the first view that failed its check. For example, if sub_confirm is missing,
        // title is never checked and the message names R.id.sub_confirm.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a null product or a null binding nothing is written, and the text view keeps its
        // text from the layout.
        product?.let { entity ->
            binding?.protocolText?.let {
                if (entity.isSubProduct()) {
                    val appProtocolVip = getString(R.string.pay_string_app_protocol_vip_service)
                    val appProtocolRenewal = getString(R.string.pay_string_app_protocol_renewal)
                    val formatStr = getString(R.string.pay_str_member_notice_dialog_renewal, appProtocolVip, appProtocolRenewal)
                    val spanStr = SpannableString(formatStr)
                    // indexOf finds the first occurrence of each label. For example, with
                    // formatStr "Read A and B" and labels "A" and "B", index1 is 5 and index2 is
                    // 11, so the spans cover 5 to 6 and 11 to 12.
                    val index1 = formatStr.indexOf(appProtocolVip)
                    val index2 = formatStr.indexOf(appProtocolRenewal)
                    // Each span calls a PayHelper callback only when that callback is non-null.
                    // Both spans use color_ua for their text.
                    val proServiceSpan = object : LinkSpan(ContextCompat.getColor(it.context, R.color.color_ua)) {
                        override fun onClick(view: View) {
                            PayHelper.onVipServiceProtocolClick?.invoke()
                        }
                    }
                    val proRenewalSpan = object : LinkSpan(ContextCompat.getColor(it.context, R.color.color_ua)) {
                        override fun onClick(view: View) {
                            PayHelper.onRenewalProtocolClick?.invoke()
                        }
                    }
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
                    spanStr.setSpan(proServiceSpan, index1, index1 + appProtocolVip.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spanStr.setSpan(proRenewalSpan, index2, index2 + appProtocolRenewal.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Sets the highlight shown over a tapped link to colorTranslate instead of the
                    // view's default highlight color.
                    it.highlightColor = ContextCompat.getColor(it.context, R.color.colorTranslate)
                    it.text = spanStr
                    // Taps on the labels reach the spans' onClick through this movement method.
                    it.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    // Non-subscription products get one label placed in a different string, with
                    // no spans and no link handling.
                    val appProtocolVip = getString(R.string.pay_string_app_protocol_vip_service)
                    it.text = getString(R.string.pay_str_member_notice_bottom_forever, appProtocolVip)
                }
            }
        }
    }
}
