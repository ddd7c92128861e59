/*
 * Wraps one of four banner indicator updates in a Runnable so it can be posted to run later. The
 * index fixed at construction picks the update, and any value other than 0, 1 or 2 runs the
 * selection update.
 */
package app.ui.listeners

import com.base.subscribe.widget.banner.indictor.BaseBannerIndicator

class BannerIndicatorTask(val indicator: BaseBannerIndicator, val index: Int) : Runnable {

    override fun run() {
        when (index) {
            0 -> indicator.refreshDots()
            1 -> BaseBannerIndicator.runRefresh(indicator)
            2 -> BaseBannerIndicator.runLayoutUpdate(indicator)
            else -> BaseBannerIndicator.runSelectionUpdate(indicator)
        }
    }
}
