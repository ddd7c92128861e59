/*
 * Pay-check callback that ignores its Boolean, shows the loading dialog, then runs the image-Excel
 * export on the IO dispatcher.
 */
package com.telrifen.cjsbds.ixrozo.showcards

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StartImgExcelExport(private val view: ShowCardsActivityView) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
            view.loadingDialog.show()
            view.activity.lifecycleScope.launch(Dispatchers.IO) {
                ExportImgExcelCoroutine(view)()
            }
    }
}
