package phonelogin.ui

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.callaren.phonelogin.widget.PlHideBordView

/** Views of pl_frag_input_verify_layout.xml (the SMS-code page). */
class VerifyInputBinding(
    val root: PlHideBordView,
    val confirmButton: AppCompatTextView,
    val codeInput: AppCompatEditText,
    val closeIcon: AppCompatImageView,
    val inputArea: LinearLayout,
    val inputVerifyArea: LinearLayout,
    val verifyParent: LinearLayout,
    val rootLayout: PlHideBordView,
    val phoneInfo: AppCompatTextView,
    val resendText: AppCompatTextView,
    val titleText: AppCompatTextView,
    val viewHolder: View
) {
    /** The submit button. */
    @JvmField
    val verifyCommitLL: AppCompatTextView = confirmButton

    /** The code area measured for tablets. */
    @JvmField
    val contentView: LinearLayout = inputVerifyArea
}
