/*
 * Turns key/value pairs into an Android Bundle. Each value's runtime type is tested in a fixed
 * order and passed to the matching typed put method, so a later pair with the same key overwrites
 * an earlier one. Arrays of objects are routed by their element class, and any value that no
 * branch accepts stops the build with IllegalArgumentException.
 */
package app.bundle

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

object BundleFactory {

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
        // Sizes the Bundle for one entry per pair; duplicate keys only leave spare capacity.
        val b = Bundle(pairs.size)
        for (pair in pairs) {
            val key = pair.first
            val value = pair.second
            when {
                // A null value still creates the key, stored as a null String entry.
                value == null -> b.putString(key, null)
                value is Boolean -> b.putBoolean(key, value)
                value is Byte -> b.putByte(key, value)
                value is Char -> b.putChar(key, value)
                value is Double -> b.putDouble(key, value)
                value is Float -> b.putFloat(key, value)
                value is Int -> b.putInt(key, value)
                value is Long -> b.putLong(key, value)
                value is Short -> b.putShort(key, value)
                // Must stay ahead of the Parcelable branch because Bundle is itself Parcelable;
                // likewise a String lands in the CharSequence branch below.
                value is Bundle -> b.putBundle(key, value)
                value is CharSequence -> b.putCharSequence(key, value)
                value is Parcelable -> b.putParcelable(key, value)
                value is BooleanArray -> b.putBooleanArray(key, value)
                value is ByteArray -> b.putByteArray(key, value)
                value is CharArray -> b.putCharArray(key, value)
                value is DoubleArray -> b.putDoubleArray(key, value)
                value is FloatArray -> b.putFloatArray(key, value)
                value is IntArray -> b.putIntArray(key, value)
                value is LongArray -> b.putLongArray(key, value)
                value is ShortArray -> b.putShortArray(key, value)
                value is Array<*> -> {
                    // The element class, not the elements, decides the branch: Array<String>
                    // matches String before CharSequence, while Array<Any> has element class
                    // Object, matches none and throws even if every element is a String.
                    val componentType = value.javaClass.componentType!!
                    @Suppress("UNCHECKED_CAST") // Checked by reflection.
                    when {
                        Parcelable::class.java.isAssignableFrom(componentType) -> {
                            b.putParcelableArray(key, value as Array<Parcelable>)
                        }
                        String::class.java.isAssignableFrom(componentType) -> {
                            b.putStringArray(key, value as Array<String>)
                        }
                        CharSequence::class.java.isAssignableFrom(componentType) -> {
                            b.putCharSequenceArray(key, value as Array<CharSequence>)
                        }
                        Serializable::class.java.isAssignableFrom(componentType) -> {
                            b.putSerializable(key, value as Array<Serializable>)
                        }
                        else -> {
                            throw IllegalArgumentException(
                                "Illegal value array type ${componentType.canonicalName} for key \"$key\""
                            )
                        }
                    }
                }
                // Placed after the array branch so that object arrays, which are Serializable, are
                // sorted by element class first.
                value is Serializable -> b.putSerializable(key, value)
                value is IBinder -> b.putBinder(key, value)
                value is Size -> b.putSize(key, value)
                value is SizeF -> b.putSizeF(key, value)
                else -> {
                    throw IllegalArgumentException(
                        "Illegal value type ${value.javaClass.canonicalName} for key \"$key\""
                    )
                }
            }
        }
        return b
    }
}
