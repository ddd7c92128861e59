/*
 * Holds media picker settings. PickerParam is a Parcelable value holding a data type, count
 * limits, crop and selection flags and a crop page class. The Config companion keeps mutable
 * process-wide defaults plus selection and close callbacks. writeToParcel and CREATOR must keep
 * the same field order, and equals and hashCode cover all eight fields.
 */
package com.telrifen.media.picker

import android.os.Parcel
import android.os.Parcelable
import com.telrifen.cjsbds.main.HomeActivity
import media.PickerInfo

class MediaPicker {

    /**
     * All fields are private; only needCrop, cropResultReturn, singleSelect and cropPageCls have
     * getters.
     */
    class PickerParam(private val dataType: Int, private val minCount: Int, private val maxCount: Int, private val needCrop: Boolean,
        private val cropResultReturn:Boolean, private val singleSelect: Boolean, private val multiSelect: Boolean, private val cropPageCls: Class<*>) : Parcelable {

        /**
         * Uses literal values equal to Config's defaults, with multiSelect set to false. It does
         * not read Config, so changing Config does not affect it.
         */
        constructor() : this(-1, 1, 1, true, true, true, false, HomeActivity::class.java)

        fun isNeedCrop() = needCrop

        fun isCropResultReturn() = cropResultReturn

        fun isSingleSelect() = singleSelect

        fun getCropPageCls() = cropPageCls

        override fun toString(): String {
            return "PickerParam(dataType=$dataType, minCount=$minCount, maxCount=$maxCount, needCrop=$needCrop, cropResultReturn=$cropResultReturn, singleSelect=$singleSelect, multiSelect=$multiSelect, cropPageCls=$cropPageCls)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PickerParam) return false

            if (dataType != other.dataType) return false
            if (minCount != other.minCount) return false
            if (maxCount != other.maxCount) return false
            if (needCrop != other.needCrop) return false
            if (cropResultReturn != other.cropResultReturn) return false
            if (singleSelect != other.singleSelect) return false
            if (multiSelect != other.multiSelect) return false
            if (cropPageCls != other.cropPageCls) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds the fields with a multiplier of 31, counting booleans as 1 or 0, and lets
            // overflow wrap. For example, flipping only multiSelect changes the hash by exactly
            // 31, because only cropPageCls is folded in after it.
            var result = dataType
            result = 31 * result + minCount
            result = 31 * result + maxCount
            result = 31 * result + (if (needCrop) 1 else 0)
            result = 31 * result + (if (cropResultReturn) 1 else 0)
            result = 31 * result + (if (singleSelect) 1 else 0)
            result = 31 * result + (if (multiSelect) 1 else 0)
            result = 31 * result + cropPageCls.hashCode()
            return result
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeInt(dataType)
                writeInt(minCount)
                writeInt(maxCount)
                // Each boolean is written as a single byte, 1 or 0, and read back as true when
                // nonzero.
                writeByte((if (needCrop) 1 else 0).toByte())
                writeByte((if (cropResultReturn) 1 else 0).toByte())
                writeByte((if (singleSelect) 1 else 0).toByte())
                writeByte((if (multiSelect) 1 else 0).toByte())
                // The class is stored by name and restored with Class.forName, so the reading
                // process must be able to load it by that name.
                writeString(cropPageCls.name)
            }
        }

        companion object CREATOR : Parcelable.Creator<PickerParam> {
            override fun createFromParcel(source: Parcel): PickerParam {
                return with(source) {
                    // Arguments are evaluated left to right, so the reads consume the values in
                    // the same order writeToParcel wrote them.
                    PickerParam(readInt(), readInt(), readInt(), readByte().toInt() != 0, readByte().toInt() != 0,
                        readByte().toInt() != 0, readByte().toInt() != 0, Class.forName(readString()))
                }
            }

            override fun newArray(size: Int): Array<PickerParam?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object Config {
        var defaultDataType: Int = -1
        var defaultMinCount: Int = 1
        var defaultMaxCount: Int = 1
        var defaultNeedCrop: Boolean = true
        var defaultCropResultReturn: Boolean = true
        var defaultSingleSelect: Boolean = true
        var defaultCropPageCls: Class<*> = HomeActivity::class.java
        /**
         * Takes a list of PickerInfo, one PickerInfo and a flag, and returns a Boolean. Both
         * callbacks stay null until they are assigned.
         */
        var onSelectedCallback : ((List<PickerInfo>, PickerInfo, Boolean) -> Boolean)? = null
        var onCloseCallback : (() -> Unit)? = null
    }
}
