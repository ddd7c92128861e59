/*
 * Handles EditWatermarkDialog clicks. Kind 0 closes the dialog, kind 1 builds a
 * ScannerWaterMarkerConfig from the dialog's state and passes it to onConfirm, kind 2 clears the
 * text, and the remaining kinds select a watermark type. The confirm path reads colorAlpha,
 * currentColor, sizeValue and the size bounds from the dialog.
 */
package R

import android.graphics.Color
import android.view.View
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.EditWatermarkDialog
import com.telrifen.cjsbds.ixrozo.widget.ScannerWaterMarkerConfig
import com.talmevan.kitcommon.base.KeyboardUtils
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.DimensionUtil
import com.talmevan.kitcommon.utils.showToast

class WatermarkClickListener(val dialog: EditWatermarkDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                dialog.viewBinding.etWatermark.clearFocus()
                KeyboardUtils.hideSoftInput(dialog.viewBinding.etWatermark)
                dialog.dismiss()
            }
            1 -> {
                // If the field is empty, a toast is shown, the dialog stays open and no config is
                // built.
                if (dialog.viewBinding.etWatermark.text.isEmpty()) {
                    showToast(R.string.Please_input_the_watermark)
                    return
                }
                // Dismiss keyboard
                dialog.viewBinding.etWatermark.clearFocus()
                KeyboardUtils.hideSoftInput(dialog.viewBinding.etWatermark)

                // Build watermark config
                val alphaHex = (dialog.colorAlpha * 255 / 100.0).toInt().toString(16).padStart(2, '0')

                // Color.parseColor needs #AARRGGBB, so currentColor must be six hex digits with no
                // '#', or parseColor throws IllegalArgumentException.
                val argbColor = "#$alphaHex${dialog.currentColor}"
                LogHelper.log(dialog.tag, "trans $alphaHex color $argbColor ")
                val sizeProgress = dialog.sizeValue
                // Size is interpolated linearly from maxTextLength at progress 0 to minSizePercent
                // at maxSizeProgress. For example, 30 + 50/100 × (12 − 30) gives 21.
                val textPercent = (dialog.maxTextLength + sizeProgress * 1.0 / dialog.maxSizeProgress * (dialog.minSizePercent - dialog.maxTextLength)).toInt()
                LogHelper.log(dialog.tag, "mTextSizeValue $sizeProgress textSize $textPercent")
                // The interpolated value is treated as dp and converted to pixels. The config
                // carries one label, the entered text.
                val config = ScannerWaterMarkerConfig(color = Color.parseColor(argbColor), textSize = DimensionUtil.dpToPx(textPercent).toFloat(), labels = mutableListOf<String>().apply {
                    LogHelper.log(dialog.tag, " getEtText() ${dialog.viewBinding.etWatermark.text}")
                    add(dialog.viewBinding.etWatermark.text.toString())
                })
                // onConfirm receives the config before the dialog is dismissed.
                dialog.onConfirm?.invoke(config)
                dialog.dismiss()
            }
            2 -> {
                dialog.viewBinding.etWatermark.setText("")
            }
            // Kinds 3 to 7 select type indexes 0 to 4.
            3 -> {
                dialog.updateTypeSelection(0)
            }
            4 -> {
                dialog.updateTypeSelection(1)
            }
            5 -> {
                dialog.updateTypeSelection(2)
            }
            6 -> {
                dialog.updateTypeSelection(3)
            }
            7 -> {
                dialog.updateTypeSelection(4)
            }
            else -> {
                dialog.updateTypeSelection(5)
            }
        }
    }
}
