/*
 * Builds a new export popup each time it is invoked. The shared layout is adjusted so the Word
 * option is hidden and the Excel option is shown. There are four options: PDF, image and long
 * image each set isFiltered and launch their export in the activity's lifecycleScope, while Excel
 * calls CardsActivityView.exportExcel directly. On API 28 and below, every option first goes
 * through requestReadPermission and runs its work inside that callback. Each click then dismisses
 * the window held in activityView.mExportPopWindow.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.databinding.PopwindowExportPageBinding
import com.talmevan.kitcommon.utils.onViewClick
import kotlinx.coroutines.launch

internal class ExportPopWindowProvider(private val activityView:CardsActivityView): () -> PopupWindow {
    override fun invoke(): PopupWindow {
        val binding = PopwindowExportPageBinding.inflate(LayoutInflater.from(activityView.activity))
        // The Word entry and divide2 are hidden, while the Excel entry and divide3 are shown.
        binding.tvExportWord.visibility = View.GONE
        binding.divide2.visibility = View.GONE
        binding.tvExportExcel.visibility = View.VISIBLE
        binding.divide3.visibility = View.VISIBLE

        val exportPopWindow = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)


        exportPopWindow.contentView = binding.root
        exportPopWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        exportPopWindow.isOutsideTouchable = true
        exportPopWindow.isFocusable = true
        exportPopWindow.isClippingEnabled = true

        binding.tvExportPDF.onViewClick {
            // On API 28 or lower, the export only starts inside the requestReadPermission
            // callback; newer versions start it at once.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
                activityView.requestReadPermission {
                    activityView.isFiltered = true
                    // A coroutine launched in lifecycleScope is cancelled when the activity is
                    // destroyed.
                    activityView.activity.lifecycleScope.launch {
                        activityView.exportPdf()
                    }
                }
            }else{
                activityView.isFiltered = true
                activityView.activity.lifecycleScope.launch {
                    activityView.exportPdf()
                }
            }
            // Dismissal runs right after the permission request or the launch, so the popup closes
            // before the export ends or the permission is answered.
            activityView.mExportPopWindow.dismiss()
        }

        binding.tvSavePic.onViewClick {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
                activityView.requestReadPermission {
                    activityView.isFiltered = true
                    activityView.activity.lifecycleScope.launch {
                        exportImage(activityView)
                    }
                }
            }else{
                activityView.isFiltered = true
                activityView.activity.lifecycleScope.launch {
                    exportImage(activityView)
                }
            }
            activityView.mExportPopWindow.dismiss()
        }

        binding.tvSaveLongPic.onViewClick {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
                activityView.requestReadPermission {
                    activityView.isFiltered = true
                    activityView.activity.lifecycleScope.launch {
                        activityView.exportLargeImage()
                    }
                }
            }else{
                activityView.isFiltered = true
                activityView.activity.lifecycleScope.launch {
                    activityView.exportLargeImage()
                }
            }
            activityView.mExportPopWindow.dismiss()
        }

        // Unlike the other options, Excel export neither sets isFiltered nor launches a coroutine
        // here.
        binding.tvExportExcel.onViewClick {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
                activityView.requestReadPermission {
                    CardsActivityView.exportExcel(activityView)
                }
            }else{
                CardsActivityView.exportExcel(activityView)
            }
            activityView.mExportPopWindow.dismiss()
        }
        return exportPopWindow
    }
}
