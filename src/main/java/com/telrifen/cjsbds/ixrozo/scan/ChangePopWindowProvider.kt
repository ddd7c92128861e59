/*
 * Builds the change popup from a newly inflated layout on each call and wires its three text
 * options to the add, delete and replace actions. Every action gets the same activity view, so
 * each one reads and updates that view's adapter, position and popup field. The popup wraps its
 * content size, can be dismissed by outside touches and takes focus.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import com.telrifen.cjsbds.databinding.PageMultiScanChangeBinding
import com.talmevan.kitcommon.utils.onClick

internal class ChangePopWindowProvider(private val activityView: ScanMultiImagesActivityView) : () -> PopupWindow {
    override fun invoke(): PopupWindow {
        val bind = PageMultiScanChangeBinding.inflate(LayoutInflater.from(activityView.activity))
        val root = bind.root
        return PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            contentView = root
            // A fully transparent background is set so the popup draws only its own layout.
            setBackgroundDrawable(ColorDrawable(0x00000000))
            isOutsideTouchable = true
            isFocusable = true
            isClippingEnabled = true
            // firstText adds, secondText replaces and thirdText deletes, whatever order they are
            // wired in here.
            bind.firstText.onClick(
                ChangePopAddAction(activityView)
            )
            bind.thirdText.onClick(
                ChangePopDeleteAction(activityView)
            )
            bind.secondText.onClick(
                ChangePopReplaceAction(activityView)
            )
        }
    }
}
