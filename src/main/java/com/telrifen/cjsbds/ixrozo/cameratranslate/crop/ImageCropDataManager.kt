package com.telrifen.cjsbds.ixrozo.cameratranslate.crop

abstract class ImageCropDataManager {
    /**
     * These lists live in the companion, so every user shares them and they persist until cleared.
     */
    companion object {
        val cardList = ArrayList<Card>()

        val cropResultList = ArrayList<Card>()
    }
}
