/*
 * Pay-check callback that ignores its Boolean and runs the large-image export in the activity's
 * lifecycle scope.
 */
package com.telrifen.cjsbds.ixrozo.showcards

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class StartLargeImageExport(private val view: ShowCardsActivityView) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
            view.activity.lifecycleScope.launch {
                ExportLargeImageCoroutine(view)()
            }
    }
}
