/*
 * Enters search mode: it announces this over EventBus, hides the list and the bars, shows the
 * search bar and opens the keyboard on the search field.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.view.View
import com.telrifen.cjsbds.ixrozo.eventbus.EventMsg
import com.talmevan.kitcommon.base.KeyboardUtils
import org.greenrobot.eventbus.EventBus

class SearchClickListener(private val fragmentView: IxrozoDocumentFragmentView) : (View) -> Unit {

    override fun invoke(view: View) {
        // Code 7 carries a SearchExitAction, so a handler can later call exitSelectMode on the
        // fragment root.
        EventBus.getDefault()
            .post(EventMsg(7, DocumentSearchingEvent(SearchExitAction(fragmentView))))
        fragmentView.homeViewModel?.isLoading = true
        view.visibility = View.GONE
        fragmentView.binding?.clSelectBar?.visibility = View.GONE
        fragmentView.binding?.clTopBar?.visibility = View.GONE
        fragmentView.binding?.ivReset?.visibility = View.GONE
        fragmentView.binding?.ivSearch?.visibility = View.GONE
        fragmentView.binding?.rvDocument?.visibility = View.GONE
        fragmentView.binding?.clSearchBar?.visibility = View.VISIBLE
        fragmentView.homeViewModel?.resultData?.value = false
        // Focus is requested first so that the soft keyboard attaches to the search field.
        fragmentView.binding?.etSearch?.let {
            it.requestFocus()
            KeyboardUtils.showSoftInput(it, 0)
        }
    }
}
