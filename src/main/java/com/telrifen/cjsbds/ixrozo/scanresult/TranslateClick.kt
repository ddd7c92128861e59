/*
 * Starts TranslateActivity with every page's text. The static pendingLanguages list is refilled
 * with one TranslateInfo per adapter item, and the current page index goes in the "pos" extra.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.telrifen.cjsbds.ixrozo.bean.TranslateInfo
import com.telrifen.cjsbds.ixrozo.translate.TranslateActivity

internal class TranslateClick(
    private val view: ScanMultiResultView
) : (View) -> Unit {

    override fun invoke(it: View) {
        // Clearing first means entries from an earlier launch do not stay in the shared list.
        TranslateActivity.pendingLanguages.clear()
        TranslateActivity.pendingLanguages.addAll(
            view.mAdapter.items.map { TranslateInfo(it.text) }
        )
        val context = view.activity
        val intent = Intent(context, TranslateActivity::class.java)
        intent.putExtra("pos", view.pageIndex)
        ContextCompat.startActivity(context, intent, null)
    }
}
