/*
 * Relays each PageNumberView page change to the view's pager by setting its current item;
 * pageCount is unused.
 */
package app.ui.widget

import com.telrifen.cjsbds.ixrozo.showcards.ShowCardsActivityView
import com.telrifen.cjsbds.ixrozo.widget.PageNumberView

class PageChangeListener(val view: ShowCardsActivityView) : PageNumberView.Listener {

    override fun onPageChanged(index: Int, pageCount: Int) {
        view.mViewBinding.viewPager.currentItem = index
    }
}
