/*
 * Hosts the scan result screen by giving its base class a ScanResultView and a ScanResultVM,
 * blocking screenshots, and sending the back press through the view. Callers start it with an
 * image path and text, flagged as not opened from the document list.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity

@Deprecated("Use ScanResultActivity instead")
class ScanResultActivity : BaseActivity() {

    companion object {
        const val defaultMode = 0

        fun launchWithImage(context: FragmentActivity, imgPath: String, text:String) {
            val intent = Intent(context, ScanResultActivity::class.java)
            intent.putExtra("img",imgPath)
            intent.putExtra("text",text)
            intent.putExtra("is_form_document_list",false)
            context.startActivity(intent)
        }

    }

    override fun createActivityView(): ActivityView = ScanResultView()

    override fun getViewModel(): ViewModel = ViewModelProvider(this).get(ScanResultVM::class.java)

    /**
     * When the view reports it was opened from the document list, back finishes the screen at
     * once; otherwise it only shows the view's cancel dialog.
     */
    override fun onBackPressed() {
        val activityView = this.activityView as ScanResultView
        if (activityView.fromDocumentList) {
            activityView.activity.finish()
        } else {
            activityView.cancelDialog.value.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //  WindowManager.LayoutParams.FLAG_SECURE 禁止截图
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
