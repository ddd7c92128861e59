/*
 * Forwards share results to an optional callback and sends an empty list on failure.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.net.Uri

internal fun notifyShareWordResult(onComplete: ((List<Uri>) -> Unit)?, uris: ArrayList<Uri>) {
    onComplete?.invoke(uris)
}

internal fun notifyShareWordFailure(onComplete: ((List<Uri>) -> Unit)?) {
    onComplete?.invoke(emptyList())
}
