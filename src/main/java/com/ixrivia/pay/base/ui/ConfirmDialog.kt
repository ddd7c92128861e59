/*
 * A confirmation dialog built from CardInfoBinding on a transparent background. The OK button goes
 * through DismissClickListener, which asks dismissInterceptor before closing. The cancel button
 * gets a CropOrDismissClickListener with argument 1.
 */
package com.ixrivia.pay.base.ui

import android.app.Dialog
import android.content.Context
import ui.binding.CardInfoBinding
import com.telrifen.app.main.module.classify.CropOrDismissClickListener
import com.ixrivia.pay.R

class ConfirmDialog(context: Context) : Dialog(context) {
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * This must stay declared above init, because property initializers run in source order and
     * init reads binding through this Lazy.
     */
    val bindingLazy: Lazy<CardInfoBinding> =
        lazy { CardInfoBinding.inflate(layoutInflater) }
    val binding get() = bindingLazy.value

    /**
     * 如果此设置为null，则直接调用{@code dismiss()}方法关闭弹窗；返回true时不关闭
     * <p></p>
     * 此回调在{@link DismissClickListener}中使用
     */
    var dismissInterceptor: ((confirmDialog: Dialog) -> Boolean)? = null

    init {
        window?.setBackgroundDrawableResource(R.color.colorTranslate)
        // This first read of binding inflates the layout, so the views exist by the time the
        // constructor returns.
        setContentView(binding.root)
        binding.confirmOkBtn.setOnClickListener(DismissClickListener(this))
        binding.confirmCancelBtn.setOnClickListener(CropOrDismissClickListener(this, 1))
    }
}
