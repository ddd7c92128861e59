/*
 * Callback that receives the list of picked media from the picker.
 */
package com.media.picker

import com.media.picker.bean.ImageMedia

fun interface PickCallBack {
    fun onPicked(medias: ArrayList<ImageMedia>)
}
