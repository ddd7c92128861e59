/*
 * Feeds each selected item's stored Excel file to PoiHelper.saveExcel under a new name, collects
 * the returned URIs, and reports them to onResult on the main thread through sendUris or
 * sendEmptyUris. Database lookups and file reads run on the caller's coroutine context; only the
 * callback switches to Dispatchers.Main.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.net.Uri
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.shareExcelBody(
    viewModel: ShowTargetDirectoryFragmentVM,
    onResult: ((List<Uri>) -> Unit)?,
) {
    try {
        val uris = ArrayList<Uri>()
        viewModel.selectedDataList.forEach {
            // A null entity or id looks up id 0; any exception from this lookup or from opening
            // excelPath jumps to the catch, discarding URIs already gathered.
            val dataContentEntity = DbManager.getScanDataDao().getById(it.entity?.id ?: 0L)
            LogHelper.log("ShowTargetDirectoryFragmentVM", "ScanDataEntity content => ${dataContentEntity.content}")
            // Topic plus current milliseconds, e.g. topic Report at 1234 gives Report_V1234.xlsx;
            // despite the variable name, the extension is included.
            val newFileNameWithoutExtension =
                "${dataContentEntity.topic}_V${System.currentTimeMillis()}.xlsx"
            val uri = PoiHelper.saveExcel(
                File(dataContentEntity.excelPath).inputStream(),
                newFileNameWithoutExtension,
                false
            )

            // An item without a written file is left out of the list
            uri?.let { wrapper ->
                wrapper.uri?.let { fileUri ->
                    LogHelper.log("ShowTargetDirectoryFragmentVM", "分享的名字: ${wrapper.file?.name}")
                    uris.add(fileUri)
                }
            }
        }
        // Runs after the loop, so the callback fires once with every saved item.
        withContext(Dispatchers.Main) {
            if (uris.isEmpty()) sendEmptyUris(onResult) else sendUris(onResult, uris)
        }
    } catch (e: Throwable) {
        LogHelper.log("ShowTargetDirectoryFragmentVM", "shareExcel 分享异常: ${e.message}")
        // Any failure reports an empty list.
        withContext(Dispatchers.Main) { sendEmptyUris(onResult) }
    }
}
