/*
 * Builds a bottom sheet from the label binding, with screenshots blocked. The close icon only
 * dismisses the sheet. The go-on button dismisses it and then runs the callback given at
 * construction.
 */
package app.dialog

import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrivia.pay.R
import com.ixrozo.pay.ui.SubMultiProductsActivity
import ui.binding.LabelBinding

class RenewalDialog(context: SubMultiProductsActivity, goOnCallback: () -> Unit) :
    BottomSheetDialog(context, R.style.BottomSheetDialog) {

    val binding: LabelBinding

    init {
        val binding = LabelBinding.inflate(
            layoutInflater, null, false
        )
        // The binding is kept as a public field so callers can reach the inflated views after
        // construction.
        this.binding = binding
        with(this.binding) {

            // Screenshots and screen recording are blocked, as on the paywall.
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

            setContentView(binding.root)
            ivClose.setOnClickListener { dismiss() }
            btnGoOn.setOnClickListener(GoOnClickListener(this@RenewalDialog, goOnCallback))
        }
    }


    companion object {
        const val DEFAULT_FLAG = 0
    }
}
