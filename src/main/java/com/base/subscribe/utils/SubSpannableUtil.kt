package com.base.subscribe.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan

object SubSpannableUtil {
    /**
     * Strikes through the part of source after separator (e.g. "月卡&¥58" -> "月卡¥58" with "¥58"
     * struck); without separator the whole text is struck.
     */
    fun addDeleteLine(source: String, separator: String): CharSequence {
        val index = source.indexOf(separator)
        val text = if (index >= 0) source.removeRange(index, index + separator.length) else source
        val start = if (index >= 0) index else 0
        return SpannableString(text).apply {
            if (start < text.length) {
                setSpan(StrikethroughSpan(), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
