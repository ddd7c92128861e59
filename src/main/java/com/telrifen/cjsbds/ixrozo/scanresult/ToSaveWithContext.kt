/*
 * Forwards a save request to the view's updateDocument with the given context.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.content.Context

internal suspend fun ScanResultView.toSave(context: Context) {
    updateDocument(context)
}
