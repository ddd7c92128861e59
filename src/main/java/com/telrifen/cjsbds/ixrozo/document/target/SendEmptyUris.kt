/*
 * Hands an empty URI list to the callback when one is given.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.net.Uri

internal fun sendEmptyUris(callback: ((List<Uri>) -> Unit)?) {
    callback?.invoke(emptyList())
}
