/*
 * Saves a batch of camera translation results as one scan record with one content row per result.
 * Each result's rendered image is decoded from a base64 data URI, scaled, and written to the
 * document directory. The first result's image becomes the parent's image path, and the parent row
 * is inserted into the scan-data table. Every result, the first included, then gets a content row
 * that holds its translated text under the parent's new id. After both inserts it posts
 * EventEmptyMsg(3) on the default EventBus and returns the updated entity; any failure other than
 * cancellation yields null.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.content.Context
import android.text.TextUtils
import com.telrifen.cjsbds.ixrozo.bean.CameraTranslateResultBean
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.ixrozo.utils.DocumentDirUtils
import com.telrifen.cjsbds.ixrozo.utils.DocumentFileUtils
import com.telrifen.cjsbds.ixrozo.utils.img.loadScaledBitmap
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.talmevan.kitcommon.log.LogHelper
import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.cancellation.CancellationException

private const val TAG = "CameraTranslateFragmentVM"

suspend fun saveScanDataWithContents(
    list: List<CameraTranslateResultBean>,
    context: Context,
    type: Int,
    data: ScanDataEntity
): ScanDataEntity? {
    try {
        // first() throws on an empty list, and the catch below turns that into null.
        val result = list.first()
        val bitmap = loadScaledBitmap(context, "data:image/jpg;base64,${result.result?.renderImage}", 1200, 1600)
        val res = DocumentFileUtils.saveBitmapToDocumentDir(bitmap, type)
        LogHelper.log(TAG, "res = $res")
        // An empty path means the image was not stored, so nothing is written to the database.
        if (TextUtils.isEmpty(res)) return null
        data.imgPath = res
        data.time = System.currentTimeMillis()
        data.type = type
        data.directoryPath = DocumentDirUtils.getRootDir()
        val insertId = DbManager.getScanDataDao()
            .insert(data)
        LogHelper.log(TAG, "insertId = $insertId")
        // A negative id counts as failure, because the content rows need a real parent id.
        if (insertId <= -1) return null
        data.id = insertId
        val contents = mutableListOf<DataContentEntity>()
        val contentEntity = DataContentEntity()
        contentEntity.parentId = insertId
        contentEntity.imgPath = res
        contentEntity.time = data.time
        contentEntity.content = result.result.translatedText()
        contents.add(contentEntity)
        // Starts at 1 because index 0 was stored above; for a one-element list the range 1..0 is
        // empty.
        for (i in 1..list.lastIndex) {
            val resultBean = list[i]
            val subBitmap = loadScaledBitmap(context, "data:image/jpg;base64,${resultBean.result?.renderImage}", 1200, 1600)
            val path = DocumentFileUtils.saveBitmapToDocumentDir(subBitmap, type)
            val subContent = DataContentEntity()
            subContent.parentId = insertId
            subContent.imgPath = path
            subContent.time = data.time
            subContent.content = resultBean.result.translatedText()
            contents.add(subContent)
        }
        DbManager.getDataContentDao()
            .insertAll(contents)
        EventBus.getDefault()
            .post(EventEmptyMsg(3))
        return data
    } catch (e: Throwable) {
        // Cancellation propagates; any other failure while saving is logged and yields no result
        if (e is CancellationException) throw e
        LogHelper.log(TAG, "save failed: $e")
        return null
    }
}

/**
 * Appends each region's translated text followed by the line separator, so regions "a" and "b"
 * give "a\nb\n"; a null result or null regions give "".
 */
private fun OCRTranslateResult?.translatedText(): String {
    var result = ""
    this?.regions?.forEach {
        result = result.plus(it.tranContent).plus(System.lineSeparator())
    }
    return result
}
