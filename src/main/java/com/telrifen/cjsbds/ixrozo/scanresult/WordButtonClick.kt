/*
 * Handles the save-as-Word click the same way as the PDF button: Android 9 and below request write
 * permission through the owner, and newer versions pass through PayHelper.checkVip.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixrozo.pay.PayHelper
import kotlinx.coroutines.launch

/**
 * 点击“保存为Word”按钮的处理类
 */
internal class WordButtonClick(private val owner: ScanResultView) : (View) -> Unit {
    override fun invoke(view: View) {
        //android版本号<=9.0
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            //检测写入权限
            owner.requestWritePermission(false)
        } else {
            // saveWord runs in a coroutine in the activity's lifecycleScope, so it ends with the
            // activity.
            PayHelper.checkVip(owner.activity, "", { _: Boolean ->
                owner.activity.lifecycleScope.launch { owner.saveWord() }
            })
        }
    }
}
