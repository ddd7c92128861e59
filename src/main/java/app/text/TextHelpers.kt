package app.text

import kotlin.jvm.internal.Intrinsics

/**
 * Appends the decimal form of the value, e.g. "id=" with 42 gives "id=42".
 */
fun String.concatWithLong(value: Long): String = StringBuilder(this).append(value).toString()

// Null-checks the sequence and the function under the given parameter names, then returns the sequence length.
fun CharSequence?.countChars(sequenceName: String, function: Function1<*, *>?, functionName: String): Int {
    Intrinsics.checkNotNullParameter(this, sequenceName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return this!!.length
}
