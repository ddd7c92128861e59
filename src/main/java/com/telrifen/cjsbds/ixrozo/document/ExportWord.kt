/*
 * Delegates building a Word document from the given items to PoiHelper.createWord.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.utils.PoiHelper

internal suspend fun exportWordDocument(documentFileBeans: List<Any?>): Any? {
    return PoiHelper.createWord(documentFileBeans)
}
