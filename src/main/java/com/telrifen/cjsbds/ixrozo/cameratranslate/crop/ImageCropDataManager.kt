/*
 * Companion object holds two shared, mutable ArrayLists of CardCropData, the same instances for
 * every caller.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.crop

import com.telrifen.cjsbds.ixrozo.scancards.CardCropData

abstract class ImageCropDataManager {
    companion object {
        val cardList = ArrayList<CardCropData>()

        val cropResultList = ArrayList<CardCropData>()
    }
}
