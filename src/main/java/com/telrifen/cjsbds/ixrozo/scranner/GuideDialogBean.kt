/*
 * Holds an animation file name and two resource ids for a guide dialog, as an immutable value
 * whose equality and hash depend on all three fields.
 */
package com.telrifen.cjsbds.ixrozo.scranner

class GuideDialogBean {
    val lottieFileName: String
    val titleResId: Int
    val descResId: Int

    constructor(lottieFileName: String, titleResId: Int, descResId: Int) {
        this.lottieFileName = lottieFileName
        this.titleResId = titleResId
        this.descResId = descResId
    }

    override fun toString(): String {
        return "GuideDialogBean(lottieFileName=$lottieFileName, titleResId=$titleResId, descResId=" +
            "$descResId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuideDialogBean) return false

        if (lottieFileName != other.lottieFileName) return false
        if (titleResId != other.titleResId) return false
        if (descResId != other.descResId) return false

        return true
    }

    /**
     * Mixes the fields with the multiplier 31: for a file-name hash h, titleResId 2 and descResId
     * 3 the result is 961h + 65.
     */
    override fun hashCode(): Int {
        var result = lottieFileName.hashCode()
        result = 31 * result + titleResId
        result = 31 * result + descResId
        return result
    }
}
