/*
 * Callback that passes a captured photo file and its uri to the fragment's crop navigation, tagged
 * "photo".
 */
package com.telrifen.app.main.module.classify

import android.net.Uri
import java.io.File

/**
 * 拍照完成后跳转到裁切页面
 *
 */
internal class ClickEffectCropAction(private val fragment: PictureTakeFragment) :
    (File?, Uri?) -> Unit {
    override fun invoke(photoFile: File?, imageUri: Uri?) {
        fragment.toCropFragment(photoFile, imageUri, "photo")
    }
}
