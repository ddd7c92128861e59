/*
 * Asks for a name in a centred dialog that cannot be cancelled, and passes the text to onCreate
 * when it is confirmed. onCreate sets up the window and buttons and registers a TextWatcher that
 * enables confirm only while the field holds text. The watcher is removed when the window
 * detaches. show opens the soft keyboard on the name field once super.show has created the
 * binding.
 */
package com.telrifen.cjsbds.ixrozo.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.DialogCreateDirBinding
import com.talmevan.kitcommon.base.KeyboardUtils
import com.talmevan.kitcommon.utils.onClick

class CreateDirDialog(
    myContext: Context,
    private val onCreate: (String) -> Unit,
) : Dialog(myContext, R.style.dialogStyle) {
    private var binding: DialogCreateDirBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With both flags off, neither the back key nor an outside tap closes the dialog; only the
        // cancel or confirm buttons do.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val root = layoutInflater.inflate(R.layout.dialog_create_dir, null, false)
        binding = DialogCreateDirBinding.bind(root)
        setContentView(root)
        //设置dialog布局
        window?.setGravity(Gravity.CENTER)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.let { window?.attributes = it }
        window?.setWindowAnimations(R.style.CenterDialogStyle)
        binding?.tvCancel?.onClick {
            dismiss()
        }
        // Confirm stays disabled until afterTextChanged sees at least one character; spaces alone
        // count, and such text reaches onCreate unchanged.
        binding?.tvConfirm?.isEnabled = false
        binding?.tvConfirm?.onClick {
            // The name is handed over before dismiss; the empty-string fallback applies only when
            // the binding or the text is null.
            onCreate.invoke(binding?.etName?.text?.toString() ?: "")
            dismiss()
        }
        textWatcher = object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding?.tvConfirm?.isEnabled = (s?.length ?: 0) > 0
            }
        }
        binding?.etName?.addTextChangedListener(textWatcher)
    }
    /**
     * Starts as null at construction and is set in onCreate, so the removal on detach gets the
     * same instance that was added.
     */
    private var textWatcher: TextWatcher? = null
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding?.etName?.removeTextChangedListener(textWatcher)
    }

    override fun show() {
        super.show()
        // Called after super.show because the binding is first set there; before the first show,
        // it would still be null.
        KeyboardUtils.showSoftInput(binding?.etName, 300)
    }
}
