/*
 * Saves scanned images and their recognized content into per-type document folders and records
 * them in the database. Images arrive either as file paths, which are copied by
 * copyImgToDocumentDir, or as bitmaps written to a fresh file; getDirectoryName maps the numeric
 * scan type to the folder name in both cases. The suspend save methods run on Dispatchers.IO, fill
 * a ScanDataEntity and insert it, then insert DataContentEntity rows whose parentId is the new id,
 * so the parent insert has to succeed first. saveIntoMyDocument and saveFileIntoMyDocument post
 * EventEmptyMsg(3) on the main thread once everything is stored, and the save and copy methods
 * catch any Throwable and return null instead of throwing.
 */
package com.telrifen.cjsbds.ixrozo.utils

import android.graphics.Bitmap
import android.text.TextUtils
import com.telrifen.cjsbds.ixrozo.config.AppConfig
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.ixrozo.scan.ScanTextTableManager
import com.telrifen.cjsbds.identify.main.utils.BitmapUtils
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.talmevan.kitcommon.log.LogHelper
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DocumentFileUtils {

    private val TAG = "DocumentFileUtils"

    /**
     * Any code not listed, including 0 or negatives, falls back to "text"; for example type 3
     * gives "table" and type 7 gives "text".
     */
    fun getDirectoryName(type: Int): String {
        return when(type) {
            1 -> "text"
            2 -> "document"
            3 -> "table"
            5 -> "certificate"
            4 -> "card_scan"
            13 -> "extract_text"
            12 -> "camera_translate"
            else -> "text"
        }
    }

    /**
     * Returns the path of a new JPEG written at quality 100 into the type's folder. It returns
     * null for a null bitmap or for any error while creating the folder or writing the file. The
     * mkdirs result is not checked, so a folder that cannot be created shows up as an exception
     * when the stream opens, and that exception becomes null.
     */
    fun saveBitmapToDocumentDir(bitmap: Bitmap?, type: Int): String? {
        if (bitmap == null) return null
        return try {
            val imgDir = AppConfig.getDocumentDirectory(getDirectoryName(type))
            val imgFolder = File(imgDir)
            if (!imgFolder.exists()) {
                imgFolder.mkdirs()
            }
            // The name is the current millisecond time, and an existing file of that name is
            // deleted first, so two saves in the same millisecond leave only the second image.
            val fileName = System.currentTimeMillis().toString() + ".jpeg"
            val bitmapFile = File(imgFolder, fileName)
            if (bitmapFile.exists()) {
                bitmapFile.delete()
            }


            // use closes the stream even when compress throws.
            FileOutputStream(bitmapFile).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            bitmapFile.path
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * Copies imgFile byte for byte into dirName's document folder under documentFileName and
     * returns the new path. It returns null if the source is not a regular file, if the target
     * already exists (it never overwrites), or on any I/O error, which is logged. The folder is
     * created before these checks, so it can appear even when nothing is copied.
     */
    fun copyImgToDocumentDir(dirName: String, imgFile: File, documentFileName: String): String? {
        return try {
            val imgDir = AppConfig.getDocumentDirectory(dirName)
            val imgFolder = File(imgDir)
            if (!imgFolder.exists()) {
                imgFolder.mkdirs()
            }

            val documentImgFile = File(imgFolder, documentFileName)
            LogHelper.log(TAG, "documentImgFile => ${documentImgFile.path}")

            if (!imgFile.isFile) return null
            if (documentImgFile.exists()) return null
            imgFile.inputStream().use {input->
                documentImgFile.outputStream().buffered().use { output->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var n: Int
                    // read returns -1 at end of stream. Each pass writes only the n bytes actually
                    // read, so the last partial buffer is not padded.
                    while (input.read(buffer).also { n = it } >= 0) {
                        output.write(buffer, 0, n)
                    }
                }
            }

             documentImgFile.path

        } catch (t: Throwable) {
            LogHelper.log(TAG, "copyImg 异常 => ${t.message}")
            null
        }
    }

    /**
     * Returns a name that is not yet present in the type's folder: first "<millis>.jpg", then
     * "<millis>_1.jpg", "<millis>_2.jpg" and so on. For example, if "1000.jpg" and "1000_1.jpg"
     * exist, the result is "1000_2.jpg". Only the name is returned and no file is created, apart
     * from the folder itself.
     */
    fun generateImageFileName(type: Int): String {
        val currentTimeMillis = System.currentTimeMillis()
        var imgFileName = "$currentTimeMillis.jpg";
        val mDirectoryName = getDirectoryName(type)
        val imgDir = AppConfig.getDocumentDirectory(mDirectoryName)
        val imgFolder = File(imgDir)
        if (!imgFolder.exists()) {
            imgFolder.mkdirs()
        }

        var imgFile = File(imgFolder, imgFileName)
        var index = 0

        while (imgFile.exists()) {
            imgFileName = "${currentTimeMillis}_${++index}.jpg";
            imgFile = File(imgFolder, imgFileName)
        }

        return imgFileName
    }

    /**
     * Copies the main image, inserts the parent entity, then adds one content row per textList
     * item through insertDataContent. It returns null for a null or blank path, a failed copy, a
     * negative insert id, or any thrown error. The entity's fields are changed before the insert
     * and stay changed on failure. A failing content row neither stops the loop nor changes the
     * result.
     */
    suspend fun saveIntoMyDocument(type: Int, entity: ScanDataEntity, imgFilePath: String?,
                                   textList: ArrayList<ScanTextTableManager.TextSaveData>): ScanDataEntity? {
        if (imgFilePath == null || imgFilePath.isBlank()) {
            return null
        }

        return withContext(Dispatchers.IO) {
            try {
                val fileName = generateImageFileName(type)
                LogHelper.log(TAG, "fileName = $fileName")
                val imgFile = File(imgFilePath)
                val res = copyImgToDocumentDir(getDirectoryName(type), imgFile, fileName)

                LogHelper.log(TAG, "res = $res")

                if (TextUtils.isEmpty(res)) {
                    return@withContext null
                }

                entity.imgPath = res
                entity.time = System.currentTimeMillis()
                entity.type = type
                entity.directoryPath = DocumentDirUtils.getRootDir()

                LogHelper.log(TAG, "entity $entity")

                val scanDataDao = DbManager.getScanDataDao()
                val insertId = scanDataDao.insert(entity)
                LogHelper.log(TAG, "insertId = $insertId")
                // A negative id means the insert failed. Returning here, before the loop, stops
                // content rows from being linked to a parent id that was never assigned.
                if (insertId > -1) {
                    entity.id = insertId
                } else {
                    return@withContext null
                }

                for (item in textList) {
                    var textData: String = "";
                    var textTableData: String = "";

                    // tables keep the path of their text file, other types the recognized text
                    if (type == 3) {
                        LogHelper.log(TAG, "tableTextPath = ${item.tableTextPath}")
                        textTableData = item.tableTextPath;
                    } else {
                        textData = item.text;
                    }

                    insertDataContent(type, entity, item.imgPath, textData, textTableData);
                }

                // The EventBus post runs on Main. The block's last value, entity, becomes the
                // result of both withContext calls.
                withContext(Dispatchers.Main) {
                    EventBus.getDefault().post(EventEmptyMsg(3))
                    entity
                }

            } catch (t: Throwable) {
                return@withContext null
            }
        }
    }

    /**
     * Copies one page image under a fresh unique name and inserts a DataContentEntity linked
     * through entity.id. The content is textData for types 1 and 2 and textTableData for type 3;
     * for any other type it is left unset. Every failure is only logged or swallowed, so the
     * caller never learns of it. A null imgFilePath makes the File constructor throw, and the
     * catch below absorbs that.
     */
    private suspend fun insertDataContent(type: Int, entity: ScanDataEntity, imgFilePath: String?, textData: String,
                                          textTableData: String) {
        withContext(Dispatchers.IO) {
            try {
                val fileName = generateImageFileName(type)
                LogHelper.log(TAG, "insertDataContent fileName = $fileName")
                val imgFile = File(imgFilePath)
                val res = copyImgToDocumentDir(getDirectoryName(type), imgFile, fileName)

                LogHelper.log(TAG, "insertDataContent res = $res")

                if (TextUtils.isEmpty(res)) {
                    LogHelper.log(TAG, "ContentEntry bitmap save error")
                    // This returns null from the lambda only; insertDataContent itself returns
                    // Unit.
                    return@withContext null
                }

                val contentEntity =  DataContentEntity();
                contentEntity.parentId = entity.id
                contentEntity.imgPath = res

                if (type == 1 || type == 2) {
                    contentEntity.content = textData
                } else if (type == 3) {
                    LogHelper.log(TAG, "insertDataContent textJsonName = $textTableData $textData");
                    contentEntity.content = textTableData;
                }
                contentEntity.time = System.currentTimeMillis()
                val dataContentDao = DbManager.getDataContentDao()
                val insertId = dataContentDao.insert(contentEntity)
                LogHelper.log(TAG, "insertId = $insertId")
                if (insertId > -1) {
                    contentEntity.id = insertId
                } else {
                    LogHelper.log(TAG, "DB insert ContentEntry error")
                }
            } catch (t: Throwable) {
            }
        }
    }

    /**
     * Handles a single image with no text list. The name is a plain "<millis>.jpg" with no
     * uniqueness check, so if that file already exists the copy returns null and so does this
     * method. After the parent insert, one content row is added that reuses the parent's copied
     * imgPath, time and content. The insertAll result is not checked before the event is posted.
     */
    suspend fun saveFileIntoMyDocument(type: Int, entity: ScanDataEntity, imgFilePath: String?): ScanDataEntity? {

        if (imgFilePath == null || imgFilePath.isBlank()) {
            return null
        }

        return withContext(Dispatchers.IO) {
            try {
                val fileName = System.currentTimeMillis().toString() + ".jpg"
                val imgFile = File(imgFilePath)
                val res = copyImgToDocumentDir(getDirectoryName(type), imgFile, fileName)

                LogHelper.log(TAG, "res = $res")

                if (TextUtils.isEmpty(res)) {
                    return@withContext null
                }

                entity.imgPath = res
                entity.time = System.currentTimeMillis()
                entity.type = type
                entity.directoryPath = DocumentDirUtils.getRootDir()
                val scanDataDao = DbManager.getScanDataDao()
                val insertId = scanDataDao.insert(entity)
                LogHelper.log(TAG, "insertId = $insertId")
                if (insertId > -1) {
                    entity.id = insertId
                } else {
                    return@withContext null
                }

                val dataContentDao = DbManager.getDataContentDao();
                val contentEntity =  DataContentEntity();
                contentEntity.parentId = insertId
                contentEntity.imgPath = res
                contentEntity.time = entity.time
                contentEntity.content = entity.content
                dataContentDao.insertAll(listOf(contentEntity))

                withContext(Dispatchers.Main) {
                    EventBus.getDefault().post(EventEmptyMsg(3))
                    entity
                }

            } catch (t: Throwable) {
                return@withContext null
            }
        }
    }

    /**
     * Reads the whole file into a buffer sized by file.length() and decodes it with the platform
     * default charset. It returns "" if the file is missing or cannot be read.
     */
    fun readTextFile(filename: String): String {
        return try {
            val file = File(filename);
            file.inputStream().use {
                val buffer = ByteArray(file.length().toInt())
                it.read(buffer)
                String(buffer)
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Saves the bitmap into the "card_scan" folder, fixed as type 4 whatever the parent's type,
     * and inserts a content row with empty content. dataEntity.id is used as the parentId as it
     * stands, so the row links correctly only if the parent has already been inserted. It returns
     * the row with its new id, or null on a save failure, a negative insert id, or any thrown
     * error.
     */
    suspend fun insertBitmapDataContent(bitmap: Bitmap?, dataEntity: ScanDataEntity): DataContentEntity? {
        return withContext(Dispatchers.IO) {
            try {

                val fileName = System.currentTimeMillis().toString() + ".jpg"

                val imgDir = AppConfig.getDocumentDirectory(getDirectoryName(4))
                val imgFolder = File(imgDir)
                if (!imgFolder.exists()) {
                    imgFolder.mkdirs()
                }
                val bitmapFile = File(imgFolder, fileName)
                // TextUtils.isEmpty treats both a null and an empty result from saveBitmapToFile
                // as a failed save.
                val res = BitmapUtils.saveBitmapToFile(bitmap, bitmapFile)
                LogHelper.log(TAG, "res = $res")

                if (TextUtils.isEmpty(res)) {
                    LogHelper.log(TAG, "ContentEntry bitmap save error")
                    return@withContext null
                }

                val contentEntity =  DataContentEntity();
                contentEntity.parentId = dataEntity.id
                contentEntity.imgPath = res
                contentEntity.content = ""
                contentEntity.time = System.currentTimeMillis()

                val dataContentDao = DbManager.getDataContentDao()
                val insertId = dataContentDao.insert(contentEntity)
                LogHelper.log(TAG, "insertId = $insertId")
                if (insertId > -1) {
                    contentEntity.id = insertId
                } else {
                    LogHelper.log(TAG, "DB insert ContentEntry error")
                    return@withContext null
                }

                contentEntity
            } catch (t: Throwable) {
                null
            }
        }
    }

    /**
     * Writes the bitmap to "<millis>.jpg" in the type's folder, fills the entity and inserts it.
     * It returns the entity with its new id, or null on a save failure, a negative insert id, or
     * any error. Unlike saveIntoMyDocument, it adds no content rows and posts no event.
     */
    suspend fun saveBitmapIntoMyDocument(type: Int, bitmap: Bitmap?, entity: ScanDataEntity): ScanDataEntity? {
        return withContext(Dispatchers.IO) {
            try {
                val fileName = System.currentTimeMillis().toString() + ".jpg"
                val imgDir = AppConfig.getDocumentDirectory(getDirectoryName(type))
                val imgFolder = File(imgDir)
                if (!imgFolder.exists()) {
                    imgFolder.mkdirs()
                }
                val bitmapFile = File(imgFolder, fileName)
                val res = BitmapUtils.saveBitmapToFile(bitmap, bitmapFile)
                LogHelper.log(TAG, "res = $res")

                if (TextUtils.isEmpty(res)) {
                    LogHelper.log(TAG, "ScanDataEntity bitmap save error")
                    return@withContext null
                }

                entity.imgPath = res
                entity.time = System.currentTimeMillis()
                entity.type = type
                // modifyTime copies entity.time instead of reading the clock again, so the two
                // values match exactly.
                entity.modifyTime = entity.time
                entity.directoryPath = DocumentDirUtils.getRootDir()

                val scanDataDao = DbManager.getScanDataDao()
                val insertId = scanDataDao.insert(entity)
                LogHelper.log(TAG, "insertId = $insertId")
                if (insertId > -1) {
                    entity.id = insertId
                } else {
                    LogHelper.log(TAG, "DB insert ScanDataEntity error")
                    return@withContext null
                }

                entity
            } catch (t: Throwable) {
                null
            }
        }
    }

}
