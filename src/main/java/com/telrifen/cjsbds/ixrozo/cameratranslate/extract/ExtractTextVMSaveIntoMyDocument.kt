/*
 * Saves extracted pages as a stored document. The first page's image is copied into the document
 * directory, and the given scan record is filled in and inserted. Then each remaining image is
 * copied, and one content row per page is inserted under the scan's new id. A thrown exception, an
 * empty first copy path or a failed scan insert makes the function return null. On success it
 * returns the same scan object, now carrying its id.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.extract

import android.text.TextUtils
import com.telrifen.cjsbds.ixrozo.bean.ExtractTextBean
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.ixrozo.utils.DocumentDirUtils
import com.telrifen.cjsbds.ixrozo.utils.DocumentFileUtils
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.talmevan.kitcommon.log.LogHelper
import org.greenrobot.eventbus.EventBus
import java.io.File

suspend fun ExtractTextVM.saveIntoMyDocumentBody(
    type: Int,
    data: List<ExtractTextBean>,
    scanData: ScanDataEntity
): ScanDataEntity? = runCatching {
    val name = "${System.currentTimeMillis()}.jpg"
    // An empty data list makes first() throw, which runCatching turns into a null result.
    val first = data.first()
    val imgPath = DocumentFileUtils.copyImgToDocumentDir(
        DocumentFileUtils.getDirectoryName(type), File(first.path), name
    )
    LogHelper.log("ExtractTextVM", "res = $imgPath")
    if (TextUtils.isEmpty(imgPath)) return@runCatching null

    // scanData is changed in place, so the caller's object receives these fields and the id.
    val scan = scanData
    scan.imgPath = imgPath
    scan.time = System.currentTimeMillis()
    scan.type = type
    scan.directoryPath = DocumentDirUtils.getRootDir()
    // a negative id means the insert failed
    val parentId = DbManager.getScanDataDao().insert(scan)
    LogHelper.log("ExtractTextVM", "insertId = $parentId")
    if (parentId <= -1) return@runCatching null
    scan.id = parentId

    val mList = arrayListOf<DataContentEntity>()
    val defaultContent = DataContentEntity().apply {
        this.parentId = parentId
        this.imgPath = imgPath
        this.time = scan.time
        this.content = first.content
    }
    mList.add(defaultContent)

    // Index 0 is already stored as defaultContent, so copying starts at 1.
    for (index in 1 until data.size) {
        val bean = data[index]
        val fileName = "${System.currentTimeMillis()}.jpg"
        val path = DocumentFileUtils.copyImgToDocumentDir(
            DocumentFileUtils.getDirectoryName(type), File(bean.path), fileName
        )
        val content = DataContentEntity().apply {
            this.parentId = parentId
            this.imgPath = path
            this.time = scan.time
            this.content = bean.content
        }
        mList.add(content)
    }

    contents.clear()
    contents.addAll(mList)
    DbManager.getDataContentDao().insertAll(mList)
    EventBus.getDefault().post(EventEmptyMsg(3))
    scan
}.getOrNull()
