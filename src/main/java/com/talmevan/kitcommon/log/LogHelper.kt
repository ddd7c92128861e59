/*
 * Every public method forwards to write with a fixed priority, so the empty-tag default, null
 * handling and the enabled check sit in one place. msg defaults to an empty string and tr to none,
 * and @JvmOverloads gives Java callers the shorter forms.
 */
package com.talmevan.kitcommon.log

import android.util.Log

/**
 * The kit's logger: every method writes one line to logcat under the given tag, at the level its
 * name says (log/print/logLine/logD/debug write at debug level). Logging can be turned off with
 * [enabled].
 */
object LogHelper {

    /**
     * Read on every call, so switching it takes effect at once; false makes write return before
     * any text is built.
     */
    @JvmStatic
    var enabled: Boolean = true

    private fun write(level: Int, tag: String?, msg: Any?, tr: Throwable?) {
        if (!enabled) return
        // A null or empty tag falls back to "LogHelper", so d(null, "x") logs x under that tag.
        val t = if (tag.isNullOrEmpty()) "LogHelper" else tag
        // A null msg prints as the word null. With tr set, its stack trace follows on a new line,
        // so e("T", "fail", ex) writes fail and then the trace.
        val text = (msg?.toString() ?: "null") + if (tr != null) "\n" + Log.getStackTraceString(tr) else ""
        // Log.println takes the priority as an argument, which lets this one helper serve every
        // level.
        Log.println(level, t, text)
    }

    /**
     * Calling with only a tag logs an empty line at VERBOSE.
     */
    @JvmStatic @JvmOverloads
    fun v(tag: String?, msg: Any? = "", tr: Throwable? = null) = write(Log.VERBOSE, tag, msg, tr)

    @JvmStatic @JvmOverloads
    fun verbose(tag: String?, msg: Any? = "", tr: Throwable? = null) = write(Log.VERBOSE, tag, msg, tr)

    @JvmStatic @JvmOverloads
    fun d(tag: String?, msg: Any? = "", tr: Throwable? = null) = write(Log.DEBUG, tag, msg, tr)

    @JvmStatic @JvmOverloads
    fun debug(tag: String?, msg: Any? = "", tr: Throwable? = null) = write(Log.DEBUG, tag, msg, tr)

    @JvmStatic @JvmOverloads
    fun logD(tag: String?, msg: Any? = "", tr: Throwable? = null) = write(Log.DEBUG, tag, msg, tr)

    @JvmStatic @JvmOverloads
    fun log(tag: String?, msg: Any? = "", tr: Throwable? = null) = write(Log.DEBUG, tag, msg, tr)

    @JvmStatic @JvmOverloads
    fun Log(tag: String?, msg: Any? = "", tr: Throwable? = null) = write(Log.DEBUG, tag, msg, tr)

    @JvmStatic @JvmOverloads
    fun print(tag: String?, msg: Any? = "", tr: Throwable? = null) = write(Log.DEBUG, tag, msg, tr)

    @JvmStatic @JvmOverloads
    fun logLine(tag: String?, msg: Any? = "", tr: Throwable? = null) = write(Log.DEBUG, tag, msg, tr)

    @JvmStatic @JvmOverloads
    fun i(tag: String?, msg: Any? = "", tr: Throwable? = null) = write(Log.INFO, tag, msg, tr)

    @JvmStatic @JvmOverloads
    fun info(tag: String?, msg: Any? = "", tr: Throwable? = null) = write(Log.INFO, tag, msg, tr)

    @JvmStatic @JvmOverloads
    fun w(tag: String?, msg: Any? = "", tr: Throwable? = null) = write(Log.WARN, tag, msg, tr)

    /**
     * e and error are the only ERROR-level entries.
     */
    @JvmStatic @JvmOverloads
    fun e(tag: String?, msg: Any? = "", tr: Throwable? = null) = write(Log.ERROR, tag, msg, tr)

    @JvmStatic @JvmOverloads
    fun error(tag: String?, msg: Any? = "", tr: Throwable? = null) = write(Log.ERROR, tag, msg, tr)
}
