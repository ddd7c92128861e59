/*
 * Passes URIs to the callback; returns null when no callback exists.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.net.Uri

internal fun sendUris(callback: ((List<Uri>) -> Unit)?, uris: ArrayList<Uri>): Unit? {
    return callback?.invoke(uris)
}
