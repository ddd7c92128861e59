/*
 * Keeps a TextData in step with an edited field: after each change the whole current content is
 * copied into data.text, and the other two callbacks do nothing.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.text.Editable
import android.text.TextWatcher
import com.telrifen.cjsbds.ixrozo.scan.ScanTextTableManager

class ItemTextWatcher(
    private val data: ScanTextTableManager.TextData
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is stored as the string "null".
        data.text = s.toString()
    }
}
