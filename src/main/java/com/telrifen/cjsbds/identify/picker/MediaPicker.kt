/*
 * Holds the settings of one media-picking request as a Parcelable. PickerParam writes its fields
 * in a fixed order: three ints, then four booleans as single bytes, then the crop page class name.
 * The Parcel constructor reads them back in that same order and resolves the class by name.
 * equals, hashCode and toString cover all eight fields, as a data class would.
 */
package com.telrifen.cjsbds.identify.picker

import android.os.Parcel
import android.os.Parcelable

class MediaPicker {

    internal class PickerParam(
        val dataType: Int,
        val minCount: Int,
        val maxCount: Int,
        val needCrop: Boolean,
        val cropResultReturn: Boolean,
        val singleSelect: Boolean,
        val multiSelect: Boolean,
        val cropPageCls: Class<*>
    ) : Parcelable {

        /**
         * Reads must match writeToParcel's order exactly. Any non-zero byte counts as true, and a
         * class name that cannot be loaded raises ClassNotFoundException here.
         */
        @Throws(ClassNotFoundException::class)
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readByte().toInt() != 0,
            parcel.readByte().toInt() != 0,
            parcel.readByte().toInt() != 0,
            parcel.readByte().toInt() != 0,
            Class.forName(parcel.readString())
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(dataType)
            parcel.writeInt(minCount)
            parcel.writeInt(maxCount)
            // Each boolean is stored as one byte, 1 or 0, which the reading constructor turns back
            // with its non-zero test.
            parcel.writeByte((if (needCrop) 1 else 0).toByte())
            parcel.writeByte((if (cropResultReturn) 1 else 0).toByte())
            parcel.writeByte((if (singleSelect) 1 else 0).toByte())
            parcel.writeByte((if (multiSelect) 1 else 0).toByte())
            // Only the class name is stored, so the class must be loadable by that name wherever
            // the parcel is read.
            parcel.writeString(cropPageCls.name)
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PickerParam) return false
            return dataType == other.dataType && minCount == other.minCount && maxCount == other.maxCount && needCrop == other.needCrop && cropResultReturn == other.cropResultReturn && singleSelect == other.singleSelect && multiSelect == other.multiSelect && cropPageCls == other.cropPageCls
        }

        /**
         * Each field is folded in with a multiplier of 31. Booleans add 1231 for true and 1237 for
         * false, the same values java.lang.Boolean.hashCode uses, so equal params always hash
         * alike.
         */
        override fun hashCode(): Int {
            var result = dataType
            result = 31 * result + minCount
            result = 31 * result + maxCount
            result = 31 * result + if (needCrop) 1231 else 1237
            result = 31 * result + if (cropResultReturn) 1231 else 1237
            result = 31 * result + if (singleSelect) 1231 else 1237
            result = 31 * result + if (multiSelect) 1231 else 1237
            result = 31 * result + cropPageCls.hashCode()
            return result
        }

        override fun toString(): String = buildString {
            append("PickerParam(")
            append("dataType=")
            append(dataType)
            append(", ")
            append("minCount=")
            append(minCount)
            append(", ")
            append("maxCount=")
            append(maxCount)
            append(", ")
            append("needCrop=")
            append(needCrop)
            append(", ")
            append("cropResultReturn=")
            append(cropResultReturn)
            append(", ")
            append("singleSelect=")
            append(singleSelect)
            append(", ")
            append("multiSelect=")
            append(multiSelect)
            append(", ")
            append("cropPageCls=")
            append(cropPageCls)
            append(")")
        }

        /**
         * The companion is named CREATOR because Android looks up a static field of that name when
         * unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<PickerParam> {
            override fun createFromParcel(parcel: Parcel): PickerParam = PickerParam(parcel)
            override fun newArray(size: Int): Array<PickerParam?> = arrayOfNulls(size)
        }
    }
}
