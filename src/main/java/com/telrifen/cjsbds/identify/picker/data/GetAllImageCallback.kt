/*
 * Wraps another ResultCallback. It sorts a non-null list newest dateModified first, passes it on
 * (null passes through), then destroys loader 1.
 */
package com.telrifen.cjsbds.identify.picker.data

import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager

internal class GetAllImageCallback(
    private val activity: FragmentActivity,
    private val callback: ResultCallback?
) : ResultCallback {

    override fun onResult(result: java.util.ArrayList<PickerInfo>?) {
        if (result != null) {
            // Comparing o2 to o1 reverses the natural order, giving descending dates.
            result.sortWith { o1, o2 ->
                o2.dateModified.compareTo(o1.dateModified)
            }
        }
        callback?.onResult(result)
        LoaderManager.getInstance(activity).destroyLoader(1)
    }
}
