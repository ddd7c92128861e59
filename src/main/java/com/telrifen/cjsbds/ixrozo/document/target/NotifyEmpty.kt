/*
 * Gives the optional callback an empty Uri list; a null callback is ignored.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.net.Uri

suspend fun notifyEmpty(callback: ((List<Uri>) -> Unit)?) {
    callback?.invoke(emptyList())
}
