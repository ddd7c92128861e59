package common.base.sub

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** This time stamp (ms) in pattern, e.g. "yyyy-MM-dd". */
fun Long.formatTime(pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))
