/*
 * Completes main-image loading for the retouch screen: handleLoadResult first dismisses any
 * loading dialog, then acts on the result code through the listener, which it treats as a
 * RetouchView. A negative code or a null image shows an error toast and finishes the activity,
 * with code -5 getting the out-of-memory message. Code 0 draws the image over a background color,
 * locks the screen to portrait, and hands the result to the view's layout controller. A positive
 * code with an image, or a null listener, does nothing after the dialog is dismissed.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.photowonder

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.hjq.toast.Toaster
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.retouch.erase.photo.clonestamp.RetouchView
import com.telrifen.cjsbds.ixrozo.retouch.photo.utils.ImageFile
import com.telrifen.cjsbds.identify.main.utils.BitmapUtils
import com.telrifen.cjsbds.identify.picker.LoadingDialog

open class MainImageControl : ImageFile() {
    var maxWidth = 0
    var maxHeight = 0

    var context: Context? = null
    var loadingDialog: LoadingDialog? = null

    /**
     * handle the load result
     * @param image the loaded image.
     * @param code the code indicate load result.
     */
    fun handleLoadResult(image: Bitmap?, code: Int) {
        try {
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
        } catch (ex: Exception) {
            ex.message
        }
        if (loadedListener != null) {
            // The listener must be a RetouchView; any other implementation makes this cast throw.
            val view = loadedListener as RetouchView
            if (code < 0 || image == null) {
                // load error.
                try {
                    // For -5, CrashRestart.restart() is called only when the layout controller and
                    // its screen control are both non-null, while gc and the toast run either way.
                    if (code == -5) {
                        val layoutController = view.layoutController
                        if (layoutController != null && layoutController.screenControl != null) {
                            CrashRestart.restart()
                        }
                        System.gc()
                        Toaster.showLong(R.string.outofmeory)
                    } else {
                        Toaster.showLong(R.string.can_not_open_file)
                    }
                } catch (ex: Exception) {
                    ex.message
                }
                // The activity is finished on every load failure, even if the toast code threw.
                view.activity.finish()
            } else if (code == 0) {
                // load ok.
                try {
                    // The image is drawn onto the color_transparent_132 background, so the overlay
                    // and the displayed bitmap are this composite rather than the loaded image.
                    val mainImage = BitmapUtils.drawOnColorBackground(
                        image,
                        ContextCompat.getColor(view.activity, R.color.color_transparent_132)
                    )
                    view.isImageLoaded = true
                    view.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    val layoutController = view.layoutController
                    if (layoutController != null) {
                        layoutController.screenControl.overlayBitmap = mainImage
                        layoutController.setup(view.activity)
                        // show the image once the container has been laid out
                        view.binding.imageContainer.post {
                            layoutController.onImageReady(view, mainImage)
                        }
                    }
                } catch (oe: OutOfMemoryError) {
                    oe.message
                    CrashRestart.restart()
                } catch (ex: Exception) {
                    ex.message
                    // should not here happen.
                    view.activity.finish()
                }
            }
        }
    }

    /**
     * Receives the result of loading the main image.
     */
    interface OnMainImageLoadedListener

    var loadState = 0
    var loadedListener: OnMainImageLoadedListener? = null
}
