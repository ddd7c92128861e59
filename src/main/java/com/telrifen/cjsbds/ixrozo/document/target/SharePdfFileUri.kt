/*
 * Collects each entity's content text in order and has PDFHelper.textsToPdfFile build a PDF named
 * after the bean's topic, returning its UriWrapper; a null entity gives the name null.pdf.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.content.Context
import com.telrifen.cjsbds.ixrozo.utils.UriWrapper
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity

internal suspend fun sharePdfFileUri(
    context: Context,
    bean: DocumentFileBean,
    entities: List<DataContentEntity>,
):UriWrapper?{
    val processedTexts =
        ArrayList<String>().apply { entities.forEach { add(it.content) } }
    return PDFHelper.textsToPdfFile(
        context,
        processedTexts,
        "${bean.entity?.topic}.pdf"
    )
}
