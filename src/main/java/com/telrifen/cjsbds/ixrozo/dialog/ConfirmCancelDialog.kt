/*
 * Shows a two-button dialog whose texts and callbacks are plain properties the caller sets before
 * showing. onCreate only inflates the layout, while onStart copies the properties into the views
 * each time the dialog starts, so changes made between shows appear on the next show. Each button
 * dismisses first and then runs its optional callback.
 */
package com.telrifen.cjsbds.ixrozo.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.DialogConfirmCancelBinding

class ConfirmCancelDialog(context: Context) : Dialog(context, R.style.dialogStyle){
    /**
     * Assigned in onCreate, which Dialog runs before onStart, so onStart can read it.
     */
    private lateinit var viewBinding: DialogConfirmCancelBinding
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var title: String = ""
    var message: String = ""
    var confirmText: String = ""
    var cancelText: String = ""
    var hideMessage: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.dialog_confirm_cancel, null, false)
        viewBinding = DialogConfirmCancelBinding.bind(root)
        setContentView(viewBinding.root)
    }

    override fun onStart() {
        super.onStart()
        viewBinding.title.text = title
        viewBinding.message.visibility = if (hideMessage) View.GONE else View.VISIBLE
        viewBinding.message.text = message
        viewBinding.confirm.text = confirmText
        viewBinding.cancel.text = cancelText
        viewBinding.confirm.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
        viewBinding.cancel.setOnClickListener {
            dismiss()
            onCancel?.invoke()
        }
    }

}
