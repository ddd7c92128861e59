/*
 * Holds one language keyed by its code, with optional pinyin, English, icon and selection fields.
 * Equality and hashing ignore the code's letter case, so "EN" and "en" count as one entry in sets
 * and maps.
 */
package com.telrifen.cjsbds.ixrozo.bean

import java.util.Locale
import java.util.Objects

data class Language(

    val language: String,
    val name: String,
    var firstPinYin: String = "",
    var firstEn: String = "",
    var fullPinYin: String = "",
    var icon: String = "",
    // 0 未选中， 1选中
    var selected: Int = 0
) {


    override fun equals(other: Any?): Boolean {
        // A String equal to the code, with the same letter case, also counts as equal.
        if (language == other) {
            return true
        }

        return if (other is Language) {
            language.lowercase(Locale.ROOT) == other.language.lowercase(Locale.ROOT)
        } else false
    }

    override fun hashCode(): Int {
        // Lowercases with the same root locale as equals, so equal codes hash alike.
        return Objects.hash(language.lowercase(Locale.ROOT))
    }

    fun isSelected(): Boolean {
        return selected == 1
    }
}
