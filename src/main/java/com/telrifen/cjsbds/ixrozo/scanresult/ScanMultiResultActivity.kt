/*
 * Launches a scan-result screen in one of two modes, set by the "is_form_document_list" extra: an
 * entry opened by its "db_id", or one new recognised text with its image. The new text is handed
 * over through the static ScanTextTableManager.tableList, not through the intent. The screen's
 * view is a ScanMultiResultView and its view model a ScanResultVM. The window is flagged secure,
 * which blocks screenshots and showing on non-secure displays.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import com.telrifen.cjsbds.ixrozo.scan.ScanTextTableManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity

class ScanMultiResultActivity: BaseActivity(){
    companion object{
        const val ZERO = 0
        fun start(context: Context, dbId: Long){
            val intent = Intent(context, ScanMultiResultActivity::class.java)
            intent.putExtra("db_id",dbId)
            intent.putExtra("is_form_document_list",true)
            context.startActivity(intent)
        }

        /** One recognised text with its picture as a new (unsaved) result; the older ScanResultActivity's entry. */
        fun launchWithImage(context: Context, imgPath: String, text: String) {
            // The list is shared static state, so it is cleared first to leave only this one
            // result.
            ScanTextTableManager.tableList.clear()
            ScanTextTableManager.tableList.add(ScanTextTableManager.ImageScannerData(imgPath).apply { scanResultText = text })
            val intent = Intent(context, ScanMultiResultActivity::class.java)
            intent.putExtra("is_form_document_list", false)
            context.startActivity(intent)
        }
    }

    override fun createActivityView(): ActivityView? {
        return ScanMultiResultView()
    }

    override fun getViewModel(): ViewModel? {
        return ViewModelProvider(this).get(ScanResultVM::class.java)
    }

    @SuppressLint("MissingSuperCall")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // This cast holds only because createActivityView returns a ScanMultiResultView.
        val view = activityView as ScanMultiResultView
        if (view.isFormDocumentList) {
            view.activity.finish()
        }else {
            // A new, unsaved result asks through the cancel dialog instead of closing at once.
            view.cancelDialogDelegate.value.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }
}
