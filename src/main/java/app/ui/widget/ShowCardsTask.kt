/*
 * A Runnable that reports a show-cards result code to the user. Codes 0 and 1 dismiss the loading
 * dialog and show a toast, one for a format error and one for a general error.
 */
package app.ui.widget

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.showcards.ShowCardsActivityView
import com.talmevan.kitcommon.utils.showToast

class ShowCardsTask(val view:ShowCardsActivityView,val code:Int) :Runnable {

    override fun run() {
        when (code) {
            0 -> {
                view.loadingDialog.dismiss()
                showToast(R.string.ac_show_cards_format_error)
            }
            1 -> {
                view.loadingDialog.dismiss()
                showToast(R.string.ac_show_cards_error)
            }
            else -> {
                view.mViewBinding.contentView.width
                view.mViewBinding.contentView.height
            }
        }
    }
}
