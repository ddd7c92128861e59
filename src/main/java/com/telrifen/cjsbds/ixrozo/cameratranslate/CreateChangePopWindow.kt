/*
 * Builds the page-change popup. It inflates the popup layout and wraps it in a wrap-content
 * PopupWindow. Its three text options are wired to the add, replace and delete handlers, all bound
 * to the same fragment view.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.telrifen.cjsbds.databinding.PageMultiScanChangeBinding
import com.talmevan.kitcommon.utils.setOnClickListenerWithClickable

internal class CreateChangePopWindow(private val fragmentView: CameraTranslateResultFragmentView) :
    () -> PopupWindow {
    override fun invoke(): PopupWindow {
        val popupBinding = PageMultiScanChangeBinding.inflate(LayoutInflater.from(fragmentView.fragment.context))
        val popView = popupBinding.root
        val popupWindow = PopupWindow(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow.run {
            contentView = popView
            // A transparent background plus outside-touchable lets a tap outside the popup close
            // it, and focusable lets it take key events.
            setBackgroundDrawable(ColorDrawable(0))
            isOutsideTouchable = true
            isFocusable = true
            isClippingEnabled = true
        }
        popupBinding.firstText.setOnClickListenerWithClickable(AddClick(fragmentView))
        popupBinding.thirdText.setOnClickListenerWithClickable(DeleteClick(fragmentView))
        popupBinding.secondText.setOnClickListenerWithClickable(ReplaceClick(fragmentView))
        return popupWindow
    }
}
