/*
 * Launches the OCR finish screen, handing the image over through the shared
 * OcrFinishManager.imagePath field instead of Intent extras.
 */
package com.telrifen.cjsbds.ixrozo.scranner.finish

import android.content.Context
import android.content.Intent

import androidx.lifecycle.ViewModel

import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity

class OcrFinishActivity : BaseActivity() {
    override fun createActivityView(): ActivityView = OcrFinishActivityView()

    override fun getViewModel(): ViewModel? {
        return null
    }

    companion object {
        const val DEFAULT_VALUE3: Int = 0
        fun start(context: Context?, path: String) {
            if (context == null) {
                return
            }
            // Set before startActivity so the path is ready when the new screen loads it; a null
            // context leaves the path unchanged.
            OcrFinishManager.imagePath = path
            context.startActivity(Intent(context, OcrFinishActivity::class.java))
        }
    }
}
