/*
 * Navigation action from the crop screen to the object-classify screen. Each time arguments is
 * read, a new Bundle is built holding menu, saved_path, result_uri and photo_from, so later
 * changes to that Bundle do not affect the action.
 */
package com.telrifen.app.main.module.classify

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

data class CropToObjectClassifyAction(
    val menu: Int,
    val savedPath: String,
    val resultUri: Uri,
    val photoFrom: String,
) : NavDirections {

    override val actionId: Int = 2131230787

    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("menu", menu)
            putString("saved_path", savedPath)
            // On Android, Uri implements Parcelable, so this branch runs. The Serializable branch
            // and the exception are fallbacks for a type that is not Parcelable.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                putParcelable("result_uri", resultUri as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    throw UnsupportedOperationException(
                        Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                putSerializable("result_uri", resultUri as Serializable)
            }
            putString("photo_from", photoFrom)
        }

    /**
     * The text names the navigation action rather than the class, so logs show which route was
     * taken.
     */
    override fun toString(): String =
        "ActionCropFragmentToObjectClassifyFragment(menu=$menu, savedPath=$savedPath, resultUri=$resultUri, photoFrom=$photoFrom)"
}
