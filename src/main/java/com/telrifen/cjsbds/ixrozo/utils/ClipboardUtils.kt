package com.telrifen.cjsbds.ixrozo.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts text on the system clipboard. */
object ClipboardUtils {

    /** Copies the text; false when there is no clipboard service. */
    @JvmStatic
    fun copyToClipboard(context: Context?, text: CharSequence?): Boolean {
        val cm = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
        cm.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
        return true
    }

    @JvmStatic
    fun copyText(context: Context?, text: CharSequence?): Boolean = copyToClipboard(context, text)
}
