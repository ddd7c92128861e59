package com.ixrozo.pay.utils

import net.sourceforge.pinyin4j.PinyinHelper

/**
 * Pinyin helpers for sorting names.
 */
object PinyinUtils {

    /**
     * The first letter of each Chinese character's pinyin; other characters are kept as they are.
     */
    @JvmStatic
    fun getPinyinFirstLetters(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        val sb = StringBuilder()
        for (c in text) {
            val pinyin = PinyinHelper.toHanyuPinyinStringArray(c)
            if (pinyin.isNullOrEmpty() || pinyin[0].isEmpty()) sb.append(c) else sb.append(pinyin[0][0])
        }
        return sb.toString()
    }
}
