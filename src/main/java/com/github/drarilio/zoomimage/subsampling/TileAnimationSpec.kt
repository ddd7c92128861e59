package com.github.drarilio.zoomimage.subsampling

data class TileAnimationSpec(
    val duration: Long,
    val interval: Long = 8,
) {
    companion object {
        /**
         * b lasts 200 and c lasts 0; both use interval 8.
         */
        @JvmField
        val b = TileAnimationSpec(duration = 200)

        @JvmField
        val c = TileAnimationSpec(duration = 0)
    }
}
