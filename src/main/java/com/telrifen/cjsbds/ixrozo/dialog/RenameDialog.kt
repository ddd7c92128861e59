/*
 * Shows a rename dialog with a title, an edit field with a character counter against a limit of
 * 50, and positive, negative and clear buttons. Callers set the title, the text, the button labels
 * and the callbacks before showing. onCreate only binds the layout, while onStart copies those
 * fields into the views each time it runs. getInputText reads the current input, and dismiss hides
 * the soft keyboard before closing.
 */
package com.telrifen.cjsbds.ixrozo.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.DialogRenameBinding
import com.talmevan.kitcommon.base.KeyboardUtils

import R.DialogShowListener
import R.RenameClickListener

class RenameDialog(private val context: Context) : Dialog(context, R.style.dialog_style) {

    private val tag="RenameDialog"

    /**
     * Assigned in onCreate; reading it through getBinding or getInputText before creation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: DialogRenameBinding

    var onPositiveCallback: (() -> Unit)? = null

    var onNegativeCallback: (() -> Unit)? = null

    var title = ""

    var text = ""

    var positiveText = ""

    var negativeText = ""

    private val maxLength = 50

    companion object {

        const val DEFAULT_CODE = 0
    }

    fun getBinding(): DialogRenameBinding = viewBinding

    fun getInputText(): String {
        return viewBinding.editText.text.toString()
    }

    override fun dismiss() {
        // Only an Activity context has a window to pass, so any other context closes without
        // hiding the keyboard.
        if (context is Activity) {
            val window = context.window
            KeyboardUtils.hideSoftInput(window)
        }
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_rename, null, false)
        viewBinding = DialogRenameBinding.bind(view)
        setContentView(viewBinding.root)
    }

    override fun onStart() {
        super.onStart()

        viewBinding.tvTitle.text = title
        viewBinding.editText.setText(text)
        // The counter starts from the preset text, e.g. the text "Photo" shows "5/50".
        val lengthText = "${viewBinding.editText.text?.length ?: 0}/$maxLength"
        viewBinding.tvCount.text = lengthText
        viewBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Updates stop above maxLength: at 51 characters the counter keeps its last
                    // value, such as "50/50".
                    if (it.length <= maxLength) {
                        viewBinding.tvCount.text = "${s.length}/$maxLength"
                    }
                }

            }

        })

        viewBinding.tvPositive.text = positiveText
        viewBinding.tvNegative.text = negativeText

        // Tags 0, 1 and 2 tell the shared listener class which button was pressed: positive,
        // negative or clear.
        viewBinding.tvPositive.setOnClickListener(RenameClickListener(this, 0))
        viewBinding.tvNegative.setOnClickListener(RenameClickListener(this, 1))
        viewBinding.ivClear.setOnClickListener(RenameClickListener(this, 2))
        setOnShowListener(DialogShowListener(this, 1))
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
        }
    }
}
