package com.ixrozo.pay.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /** A time stamp (ms) as a date, e.g. "2026-12-16". */
    fun formatDate(timeMillis: Long): String = format(timeMillis, "yyyy-MM-dd")

    fun format(timeMillis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))
}
