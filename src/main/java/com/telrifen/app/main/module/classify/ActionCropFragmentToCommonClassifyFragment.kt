/*
 * Packages four values as navigation arguments for the action with id
 * action_crop_fragment_to_common_classify_fragment. getActionId gives that resource id, and
 * getArguments copies the fields into a new Bundle under snake_case keys, which the receiving
 * destination has to read under the same names. equals, hashCode and toString all cover the same
 * four fields.
 */
package com.telrifen.app.main.module.classify

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.telrifen.app.R
import java.io.Serializable

class ActionCropFragmentToCommonClassifyFragment(
  menu: Int,
  savedPath: String,
  resultUri: Uri,
  photoFrom: String
) : NavDirections {
  @JvmField
  val actionId: Int = R.id.action_crop_fragment_to_common_classify_fragment
  val menu: Int
  val savedPath: String
  val resultUri: Uri
  val photoFrom: String

  init {
    this.menu = menu
    this.savedPath = savedPath
    this.resultUri = resultUri
    this.photoFrom = photoFrom
  }

  override fun getActionId(): Int = actionId

  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putInt("menu", this.menu)
    result.putString("saved_path", this.savedPath)
    // Uri implements Parcelable, so the Uri is stored with putParcelable under "result_uri". The
    // check runs against the class, not the instance.
    if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
      result.putParcelable("result_uri", this.resultUri as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
      result.putSerializable("result_uri", this.resultUri as Serializable)
    } else {
      throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or"
        + " Serializable or must be an Enum.")
    }
    result.putString("photo_from", this.photoFrom)
    return result
  }

  override fun equals(other: Any?): Boolean {
    val result: Boolean
    // Identity returns early. Otherwise the fields are compared in declaration order with ==, so
    // savedPath, resultUri and photoFrom use their own equals.
    if (this === other) {
      return true
    } else if (other !is ActionCropFragmentToCommonClassifyFragment) {
      result = false
    } else if (this.menu != other.menu) {
      result = false
    } else if (this.savedPath != other.savedPath) {
      result = false
    } else if (this.resultUri != other.resultUri) {
      result = false
    } else if (this.photoFrom != other.photoFrom) {
      result = false
    } else {
      result = true
    }
    return result
  }

  override fun hashCode(): Int {
    // Folds the fields with a multiplier of 31, starting from menu and wrapping on Int overflow.
    // For example, menu 2 with field hashes 5, 7 and 11 gives ((2*31+5)*31+7)*31+11 = 64615.
    var result = this.menu
    result = 31 * result + this.savedPath.hashCode()
    result = 31 * result + this.resultUri.hashCode()
    result = 31 * result + this.photoFrom.hashCode()
    return result
  }

  override fun toString(): String =
    "ActionCropFragmentToCommonClassifyFragment(menu=" + this.menu +
      ", savedPath=" + this.savedPath +
      ", resultUri=" + this.resultUri +
      ", photoFrom=" + this.photoFrom +
      ")"
}
