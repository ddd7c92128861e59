/*
 * Passes the selected Uris straight to the callback, flagged true.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.net.Uri

suspend fun exportImgIntoExcelAction(
    action: (Boolean, List<Uri>) -> Unit,
    selectedList: List<Uri>
) {
    action.invoke(true, selectedList)
}
