/*
 * Hosts the multi-image scan screen: BaseActivity builds a ScanMultiImagesActivityView and gets a
 * ScanMultiImagesVM from ViewModelProvider, and back presses go to that view's handleBackPressed.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity

class ScanMultiImagesActivity: BaseActivity() {
    override fun createActivityView(): ActivityView {
        return ScanMultiImagesActivityView()
    }
    override fun getViewModel(): ViewModel =
        ViewModelProvider(this).get(ScanMultiImagesVM::class.java)

    companion object {
        const val defaultValue = 0
        // start packs its arguments into Intent extras under fixed keys, and dbId defaults to 0
        // when no record is given.
        fun start(context: Context, type: Int, isSingle: Boolean, dbId: Long = defaultValue.toLong(), isDocumentList: Boolean = false) {
            val starter = Intent(context, ScanMultiImagesActivity::class.java)
            starter.putExtra("is_documentList", isDocumentList)
            starter.putExtra("type", type)
            starter.putExtra("db_id", dbId)
            starter.putExtra("from_single", isSingle)
            context.startActivity(starter)
        }
    }

    /**
     * The base back handling is not called, so handleBackPressed alone decides whether the screen
     * closes.
     */
    override fun onBackPressed() {
        (activityView as ScanMultiImagesActivityView).handleBackPressed()
    }

}
