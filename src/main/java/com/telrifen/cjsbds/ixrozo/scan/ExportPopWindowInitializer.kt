/*
 * Builds the export popup: each call inflates a new binding and a wrap-content PopupWindow whose
 * PDF, Excel and Word entries go to their listeners, while the two picture-save entries run the
 * save in a coroutine handed to showPayThenRun. The click handlers close the popup through
 * view.mExportPopWindow, not the local window, so they only dismiss it if the returned window is
 * what the view keeps in that field.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.databinding.PopwindowExportPageBinding
import com.talmevan.kitcommon.utils.setClickAction
import kotlinx.coroutines.launch

/**
 * Export popup window
 */
internal class ExportPopWindowInitializer(
    private val view: ScanMultiImagesActivityView
) : () -> PopupWindow {

    override fun invoke(): PopupWindow {
        val binding = PopwindowExportPageBinding.inflate(LayoutInflater.from(view.activity))
        val popupWindow = PopupWindow(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow.apply {
            contentView = binding.root
            // A non-null background is what lets the outside-touch setting below dismiss the
            // window on older platform versions.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            isFocusable = true
            isClippingEnabled = true
            binding.root.apply {
                binding.tvExportPDF.setClickAction(ExportPdfClickListener(view))
                binding.tvExportExcel.setClickAction(ExportExcelClickListener(view))
                binding.tvExportWord.setClickAction(ExportWordClickListener(view))
                binding.tvSavePic.setClickAction {
                    // The save is launched in the activity's lifecycleScope, so it is cancelled
                    // with the activity, and the popup is dismissed without waiting for it.
                    view.showPayThenRun { view.activity.lifecycleScope.launch { view.savePics() } }
                    view.mExportPopWindow.dismiss()
                }
                binding.tvSaveLongPic.setClickAction {
                    view.showPayThenRun { view.activity.lifecycleScope.launch { view.saveLargePic() } }
                    view.mExportPopWindow.dismiss()
                }
            }
        }

        return popupWindow
    }
}
