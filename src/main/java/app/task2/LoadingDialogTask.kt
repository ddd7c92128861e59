package app.task2

import com.ixrozo.pay.ui.SubMultiProductsActivity

/** Shows (kind 0) or dismisses (any other kind) the paywall's loading dialog; run on the UI thread. */
class LoadingDialogTask(private val activity: SubMultiProductsActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) activity.showLoading() else activity.dismissLoading()
    }
}
