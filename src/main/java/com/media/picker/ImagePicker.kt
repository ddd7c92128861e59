/*
 * Launches the media picker screen. start stores the callback and copies the builder's preselected
 * items into companion-level state, which is shared by every ImagePicker instance, so each call
 * replaces what an earlier call stored. It then wraps a PickerConfig in an Intent extra named
 * "config" and starts MediaPickerActivity.
 */
package com.media.picker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.media.picker.bean.ImageMedia
import com.media.picker.ui.MediaPickerActivity

class ImagePicker(val builder: Builder) {

    companion object {
        val preselectedMedia = ArrayList<ImageMedia>()
        var callBack: PickCallBack? = null
    }

    class Builder {
        val preselectedMedia = ArrayList<ImageMedia>()
        var hideSelect = false
        var maxSelectCount = 3
        var context: Context? = null

    }

    fun start(callBack: PickCallBack) {
        ImagePicker.callBack = callBack
        preselectedMedia.clear()
        preselectedMedia.addAll(builder.preselectedMedia)
        // With no context nothing is launched, but the callback and preselection above are still
        // replaced.
        builder.context?.let { context ->
            val config = PickerConfig().apply {
                columns = 3
                rows = builder.maxSelectCount
                // ImageMediaAdapter hides each select icon when showCamera is true, so hideSelect
                // = true yields a grid without select icons.
                showCamera = builder.hideSelect
            }
            val intent = Intent(context, MediaPickerActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("config", config)
            intent.putExtras(bundle)

            ContextCompat.startActivity(context, intent, null)
        }
    }
}
