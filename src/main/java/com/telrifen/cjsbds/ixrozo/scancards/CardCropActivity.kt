/*
 * Hosts the card crop screen, with a CardCropActivityView as its view and no view model. It is
 * opened through start, which packs the source, position and delete flag into the intent extras.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity

class CardCropActivity : BaseActivity() {

    override fun createActivityView(): ActivityView {
        return CardCropActivityView()
    }

    override fun getViewModel(): ViewModel? {
        return null
    }

    /**
     * Back does not finish the activity here; it only shows the view's quit dialog. The cast
     * relies on createActivityView having returned a CardCropActivityView.
     */
    override fun onBackPressed() {
        (activityView as CardCropActivityView).mQuitDialog.show()
    }

    companion object {
        const val DEFAULT_FROM = 0

        fun start(
            context: BaseActivity,
            from: Int,
            position: Int,
            enableDelete: Boolean,
        ) {
            val intent = Intent(context, CardCropActivity::class.java).apply {
                putExtra("from", from)
                putExtra("position", position)
                putExtra("enable_delete", enableDelete)
            }
            context.startActivity(intent)
        }
    }
}
