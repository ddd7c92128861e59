/*
 * Hosts the translation result screen. Its data does not travel in the Intent but through
 * CameraTranslateResultDataManager. start fills the manager before launching, and onDestroy
 * empties it so the next launch begins with no leftover beans, map entries or scan data.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.telrifen.cjsbds.ixrozo.bean.CameraTranslateResultBean
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity

/**
 * 翻译结果界面
 */
class CameraTranslateResultActivity : BaseActivity() {
    override fun getViewModel(): ViewModel? = null
    override fun createActivityView(): ActivityView = CameraTranslateResultActivityView()
    companion object{
        const val DEFAULT_INDEX = 0
        // A null context makes this a no-op and leaves the manager untouched. Beans are appended,
        // not replaced, and an empty list still launches the screen.
        fun start(context: Context?, beans: ArrayList<CameraTranslateResultBean>, forceTranslate:Boolean){
            context?.let {
                CameraTranslateResultDataManager.forceTranslate = forceTranslate
                if(beans.isNotEmpty()) CameraTranslateResultDataManager.resultList.addAll(beans)
                val intent = Intent(context, CameraTranslateResultActivity::class.java)
                context.startActivity(intent)
            }
        }
    }
    /**
     * Resets every field of CameraTranslateResultDataManager, so forceTranslate falls back to
     * false and currentScanData to null for the next start call.
     */
    override fun onDestroy() {
        super.onDestroy()
        CameraTranslateResultDataManager.resultList.clear()
        CameraTranslateResultDataManager.cachedBeans.clear()
        CameraTranslateResultDataManager.pendingBeans.clear()
        CameraTranslateResultDataManager.resultMap.clear()
        CameraTranslateResultDataManager.forceTranslate = false
        CameraTranslateResultDataManager.currentScanData = null
    }
}
