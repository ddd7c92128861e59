/*
 * Keeps move-screen selection in singleton fields that live as long as the process.
 */
package com.telrifen.cjsbds.ixrozo.document.move

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean

object DirectoryMoveDataManager {
    var moveMode: Boolean = false
    var selectedFile: DocumentFileBean? = null
    val selectedFiles = ArrayList<DocumentFileBean>()
}
