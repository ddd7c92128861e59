/*
 * Runs one UI step on IdCardActivityView, chosen by an action code. Codes 0 to 2 close the loading
 * dialog and show a hint. Code 3 sets the card corner radii and the watermark size from measured
 * widths, and any other code may start automatic box selection.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.graphics.Rect

import androidx.lifecycle.lifecycleScope

import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.widget.ScannerWaterMarkDrawable
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.showToast

import kotlinx.coroutines.launch

class IdCardViewTask(val view: IdCardActivityView,val action: Int) : Runnable {
    // 0~2 关闭加载框并提示，3 按控件尺寸设置圆角和水印，其余在 VIP 时触发自动框选
    override fun run() {
        when (action) {
            // Codes 0 and 2 do the same thing; only code 1 counts a free use, before its low-light
            // toast.
            0 -> {
                view.loadingDialog.value.dismiss()
                showToast(R.string.please_adjust_direction)
            }
            1 -> {
                view.loadingDialog.value.dismiss()
                FreeUseManager.countFreeUse()
                showToast(R.string.insufficient_light)
            }
            2 -> {
                view.loadingDialog.value.dismiss()
                showToast(R.string.please_adjust_direction)
            }
            3 -> {
                val viewBinding = view.mViewBinding
                view.printCardsWidth = viewBinding.llPrintCards.width
                viewBinding.llPrintCards.height
                // The radius is 1/20 of llPrintCards' width. Integer division happens before the float
                // conversion, so 310px gives 15f.
                val radius =  (view.printCardsWidth/20) .toFloat()
                LogHelper.d("IdCardActivityView","radius ${radius}")
                viewBinding.cvBack.setRadius(radius)
                viewBinding.cvFront.setRadius(radius)

                // The filter cards use the same 1/20-of-width rule, measured on llFilterCards.
                val filterRadius = (viewBinding.llFilterCards.width/20).toFloat()
                viewBinding.cvFilterBack.setRadius(filterRadius)
                viewBinding.cvFilterFront.setRadius(filterRadius)
                // 水印区域取对角线长度，保证旋转后仍能铺满
                val diagonalSquared = viewBinding.ivWaterMark.width * viewBinding.ivWaterMark.width + viewBinding.ivWaterMark.height * viewBinding.ivWaterMark.height
                // comRadius is the diagonal truncated to an int. The Rect runs from -comRadius/2
                // to 1.5*comRadius on both axes, a square twice the diagonal wide, so a 300x400
                // view gives a diagonal of 500 and Rect(-250, -250, 750, 750).
                val comRadius = Math.sqrt(diagonalSquared * 1.0).toInt()
                view.mWaterMark = ScannerWaterMarkDrawable(Rect(-comRadius / 2, -comRadius / 2, comRadius / 2 + comRadius, comRadius / 2 + comRadius))
                viewBinding.ivWaterMark.setImageDrawable(view.mWaterMark)
            }
            else ->{
                // Users who are not VIP never reach automatic box selection from here.
                if (PayHelper.isVip()) {
                    // 只有存在 content:// 图片时才自动框选
                    val find = ScanDataManager.cropDatas.find { it.originPath.startsWith("content://") }
                    if (find != null) {
                        // launch returns at once, and because the work runs in the activity's
                        // lifecycleScope it is cancelled when the activity is destroyed.
                        view.activity.lifecycleScope.launch { AutoBoxChoose(view).run() }
                    }
                }
            }

        }
    }
}
