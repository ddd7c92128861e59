/*
 * Passes the given Uri list to the optional callback, if there is one.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.net.Uri

suspend fun notifyItems(
    callback: ((List<Uri>) -> Unit)?,
    temp: List<Uri>
) {
    callback?.invoke(temp)
}
