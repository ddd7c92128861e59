/*
 * The 16-byte digest becomes 32 hex characters. An empty string still hashes, unlike null.
 */
package com.talmevan.kitcommon.utils

import java.security.MessageDigest

/** Lower-case hex MD5 of a string's UTF-8 bytes ("" for null). */
object Md5Utils {

    @JvmStatic
    fun md5(text: String?): String {
        if (text == null) return ""
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder(digest.size * 2)
        // and 0xff maps signed bytes such as -1 to 255, printed ff.
        for (b in digest) sb.append(String.format("%02x", b.toInt() and 0xff))
        return sb.toString()
    }

    @JvmStatic
    fun getMd5(text: String?): String = md5(text)
}
