/*
 * Pairs recognized text and the MD5 of its base64 source with the private paths, names and Uris of
 * PDF and Word exports, which start empty or null.
 */
package com.telrifen.cjsbds.ixrozo.scranner

import android.net.Uri

class TextDataHolder(val md5OfBase64: String, val textData : String  ) {
    /**
     * Export fields are mutable yet part of hashCode and equals, so setting them after the holder
     * is used as a hash key changes where it should be found.
     */
    var pdfPrivatePath = ""
    var pdfFileName = ""
    var pdfUri: Uri? = null

    var wordPrivatePath = ""
    var wordFileName = ""
    var wordUri: Uri? = null

    override fun hashCode(): Int {
        var result = md5OfBase64.hashCode()
        result = 31 * result + textData.hashCode()
        result = 31 * result + pdfPrivatePath.hashCode()
        result = 31 * result + pdfFileName.hashCode()
        // Each null Uri contributes 0, so a fresh holder hashes only from its two constructor
        // strings and four empty strings.
        result = 31 * result + (pdfUri?.hashCode() ?: 0)
        result = 31 * result + wordPrivatePath.hashCode()
        result = 31 * result + wordFileName.hashCode()
        result = 31 * result + (wordUri?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextDataHolder(md5OfBase64=$md5OfBase64, textData=$textData, pdfPrivatePath=" +
            "$pdfPrivatePath, pdfFileName=$pdfFileName, pdfUri=$pdfUri, wordPrivatePath=" +
            "$wordPrivatePath, wordFileName=$wordFileName, wordUri=$wordUri)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextDataHolder) return false

        if (md5OfBase64 != other.md5OfBase64) return false
        if (textData != other.textData) return false
        if (pdfPrivatePath != other.pdfPrivatePath) return false
        if (pdfFileName != other.pdfFileName) return false
        if (pdfUri != other.pdfUri) return false
        if (wordPrivatePath != other.wordPrivatePath) return false
        if (wordFileName != other.wordFileName) return false
        if (wordUri != other.wordUri) return false

        return true
    }
}
