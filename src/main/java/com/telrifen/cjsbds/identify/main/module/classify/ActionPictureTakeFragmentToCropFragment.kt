/*
 * Describes a navigation from the picture-take screen to the crop screen, carrying a menu id, an
 * image path, an image Uri and a photo source. The arguments getter packs the four values into a
 * new Bundle under fixed snake_case keys. Equals, hashCode and toString cover the same four
 * fields, so two instances with equal values compare equal and hash alike.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.telrifen.cjsbds.R
import java.io.Serializable

internal class ActionPictureTakeFragmentToCropFragment(
  public val menu: Int,
  public val imagePath: String,
  public val imageUri: Uri,
  public val photoFrom: String,
) : NavDirections {
  public override val actionId: Int = R.id.action_pictureTakeFragment_to_cropFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putInt("menu", this.menu)
      result.putString("image_path", this.imagePath)
      // android.net.Uri implements Parcelable, so this branch runs; the Serializable path and the
      // exception only apply if the property type changes.
      if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putParcelable("image_uri", this.imageUri as Parcelable)
      } else {
        if (!Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putSerializable("image_uri", this.imageUri as Serializable)
      }
      result.putString("photo_from", this.photoFrom)
      return result
    }

  /**
   * Starts from the raw menu int and folds in the other three fields with the usual 31 multiplier,
   * so it covers the same fields that equals compares.
   */
  public override fun hashCode(): Int {
    var result = menu
    result = 31 * result + imagePath.hashCode()
    result = 31 * result + imageUri.hashCode()
    result = 31 * result + photoFrom.hashCode()
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other == null || other::class != this::class) {
      return false
    }
    other as ActionPictureTakeFragmentToCropFragment

    if (this.menu != other.menu) {
      return false
    }
    if (this.imagePath != other.imagePath) {
      return false
    }
    if (this.imageUri != other.imageUri) {
      return false
    }
    if (this.photoFrom != other.photoFrom) {
      return false
    }
    return true
  }

  public override fun toString(): String =
      "ActionPictureTakeFragmentToCropFragment(menu=$menu, imagePath=$imagePath, imageUri=$imageUri, photoFrom=$photoFrom)"
}
