package app.tasks

import android.hardware.camera2.TotalCaptureResult
import kotlin.jvm.internal.Intrinsics

class CaptureResultFilter : CaptureResultHelper.CaptureWaiter.CaptureResultListener {
    override fun check(result: TotalCaptureResult): Boolean {
        return CaptureResultHelper.checkResult(result, false)
    }

    companion object {
        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, value: Int, suffix: String): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        // Stores a fresh list under the key and returns it.
        @JvmStatic
        fun <K, V> putNewList(map: MutableMap<K, in ArrayList<V>>, key: K): ArrayList<V> {
            val list = ArrayList<V>()
            // Any list already stored under the key is replaced, not merged.
            map[key] = list
            return list
        }

        // Null-checks the sequence and the function under the given parameter names, then returns the sequence's iterator.
        @JvmStatic
        fun <T> checkedIterator(
            sequence: Sequence<T>?,
            sequenceName: String,
            function: Function1<*, *>?,
            functionName: String
        ): Iterator<T> {
            Intrinsics.checkNotNullParameter(sequence, sequenceName)
            Intrinsics.checkNotNullParameter(function, functionName)
            return sequence!!.iterator()
        }
    }

}
