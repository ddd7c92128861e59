/*
 * Navigation action from the picture-taking screen to the crop screen. Each time arguments is
 * read, a new Bundle is built holding menu, image_path, image_uri and photo_from, so later changes
 * to that Bundle do not affect the action.
 */
package com.telrifen.app.main.module.classify

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

data class PictureTakeToCropAction(
    val menu: Int,
    val imagePath: String,
    val imageUri: Uri,
    val photoFrom: String,
) : NavDirections {

    override val actionId: Int = 2131230798

    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("menu", menu)
            putString("image_path", imagePath)
            // On Android, Uri implements Parcelable, so this branch runs. The Serializable branch
            // and the exception are fallbacks for a type that is not Parcelable.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                putParcelable("image_uri", imageUri as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    throw UnsupportedOperationException(
                        Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                putSerializable("image_uri", imageUri as Serializable)
            }
            putString("photo_from", photoFrom)
        }

    /**
     * The text names the navigation action rather than the class, so logs show which route was
     * taken.
     */
    override fun toString(): String =
        "ActionPictureTakeFragmentToCropFragment(menu=$menu, imagePath=$imagePath, imageUri=$imageUri, photoFrom=$photoFrom)"
}
