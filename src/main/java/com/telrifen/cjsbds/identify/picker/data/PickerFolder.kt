/*
 * Describes one image folder in the picker and can be written to a Parcel. Identity uses only path
 * and folderName, compared with TextUtils.equals so that two nulls match. Folders that differ only
 * in uri or counts are therefore equal and hash alike. CREATOR reads the five fields back in the
 * order writeToParcel writes them.
 */
package com.telrifen.cjsbds.identify.picker.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.util.Objects

class PickerFolder(
    @JvmField val path: String?,
    @JvmField val uri: Uri?,
    @JvmField val folderName: String?,
    @JvmField var folderFileCount: Int,
    @JvmField val folderOrder: Int
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (other !is PickerFolder) return false
        return TextUtils.equals(path, other.path) && TextUtils.equals(folderName, other.folderName)
    }

    override fun hashCode(): Int = Objects.hash(path, folderName)

    override fun toString(): String = buildString {
        append("PickerFolder(")
        append("path=")
        append(path)
        append(", ")
        append("uri=")
        append(uri)
        append(", ")
        append("folderName=")
        append(folderName)
        append(", ")
        append("folderFileCount=")
        append(folderFileCount)
        append(", ")
        append("folderOrder=")
        append(folderOrder)
        append(")")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeParcelable(uri, flags)
        parcel.writeString(folderName)
        parcel.writeInt(folderFileCount)
        parcel.writeInt(folderOrder)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PickerFolder> {
        override fun createFromParcel(parcel: Parcel): PickerFolder {
            val path = parcel.readString()
            // Passing Uri's class loader lets the parcel recreate the Uri instance.
            val uri: Uri? = parcel.readParcelable(Uri::class.java.classLoader)
            val options = parcel.readString()
            val totalCount = parcel.readInt()
            val checkCount = parcel.readInt()
            // Arguments follow write order: options becomes folderName, totalCount becomes
            // folderFileCount and checkCount becomes folderOrder.
            return PickerFolder(path, uri, options, totalCount, checkCount)
        }

        override fun newArray(size: Int): Array<PickerFolder?> = arrayOfNulls(size)
    }
}
