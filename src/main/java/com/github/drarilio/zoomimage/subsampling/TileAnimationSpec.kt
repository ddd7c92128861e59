package com.github.drarilio.zoomimage.subsampling

data class TileAnimationSpec(
    val duration: Long,
    val interval: Long = 8,
) {
    companion object {
        /**
         * Default lasts 200 and None lasts 0; both use interval 8.
         */
        @JvmField
        val Default = TileAnimationSpec(duration = 200)

        @JvmField
        val None = TileAnimationSpec(duration = 0)
    }
}
