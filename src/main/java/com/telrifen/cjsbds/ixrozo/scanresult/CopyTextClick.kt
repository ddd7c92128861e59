/*
 * Copies the current page's recognised text to the system clipboard as plain text, then shows a
 * copy-completed toast.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.utils.showToast

internal class CopyTextClick(
    private val view: ScanMultiResultView
) : (View) -> Unit {

    override fun invoke(it: View) {
        val cm = view.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0, and the cast depends
        // on that layout.
        val pager = view.mViewBinding.viewPager.getChildAt(0) as RecyclerView
        // The holder is found by the page index kept by the view, so it matches the page the user
        // is looking at.
        val pageHolder = pager.findViewHolderForLayoutPosition(view.pageIndex) as ScanMultiResultView.ScanMultiResultAdapter.ScanMultiResultViewHolder
        // The text is read from the holder's contentText view, not from the adapter item.
        val clip: ClipData = ClipData.newPlainText("label", pageHolder.binding.contentText.text)
        cm.setPrimaryClip(clip)
        showToast(R.string.copy_completed)
    }
}
