package app.dialog

import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telrifen.cjsbds.main.ui.MultiActionClickListener
import com.ixrivia.pay.AppConfig
import com.ixrivia.pay.R
import com.ixrivia.pay.ui.SubscriptionActivity
import ui.binding.LabelBinding

class RenewalDialog(context: SubscriptionActivity, goOnCallback: () -> Unit) :
    BottomSheetDialog(context, R.style.BottomSheetDialog) {

    val binding: LabelBinding

    init {
        // Inflated without a parent. setContentView attaches the root below.
        val binding = LabelBinding.inflate(
            layoutInflater, null, false
        )
        this.binding = binding
        with(this.binding) {

            // Screenshots and screen recording are blocked except in debug mode.
            if (!AppConfig.debugMode) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }

            setContentView(binding.root)
            // The shared listener gets action id 1 and this dialog.
            ivClose.setOnClickListener(MultiActionClickListener(1, this@RenewalDialog))
            btnGoOn.setOnClickListener(GoOnClickListener(this@RenewalDialog, goOnCallback))
        }
    }


    companion object {
        const val DEFAULT_FLAG = 0
    }
}
