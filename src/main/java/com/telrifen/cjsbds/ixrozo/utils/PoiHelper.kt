/*
 * Writes generated Word and Excel files into a shared Downloads subfolder, builds those documents
 * from text, images, bitmaps or OCR table cells, and hands the results to other apps. The builders
 * return an open Apache POI document without touching storage. The saveX methods take that
 * document or a stream, write it out, close it, and return a UriWrapper holding a Uri and a File.
 * On Android Q and later the Uri comes from MediaStore. On older releases the file is written
 * directly, scanned into the media index and exposed through FileProvider. The share methods then
 * send such Uris out with read and write grants.
 */
package com.telrifen.cjsbds.ixrozo.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.telrifen.cjsbds.ixrozo.R
import com.telrifen.cjsbds.ixrozo.config.AppConfig
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager
import com.telrifen.cjsbds.identify.main.api.response.TableResultResponse
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.manager.KitCommManager
import com.talmevan.kitcommon.utils.showToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.ceil
import org.apache.poi.ss.usermodel.HorizontalAlignment
import org.apache.poi.ss.usermodel.VerticalAlignment
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.ss.util.CellRangeAddress
import org.apache.poi.util.Units
import org.apache.poi.xssf.usermodel.XSSFCellStyle
import org.apache.poi.xssf.usermodel.XSSFClientAnchor
import org.apache.poi.xssf.usermodel.XSSFSheet
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.BreakType
import org.apache.poi.xwpf.usermodel.Document
import org.apache.poi.xwpf.usermodel.ParagraphAlignment
import org.apache.poi.xwpf.usermodel.XWPFDocument

/**
 * Holds no state of its own; every method reads the application context from KitCommManager when
 * it needs one, so calls can come in any order.
 */
object PoiHelper {
    /**
     * 保存文件流(Word或者Excel)至系统下载目录
     *
     * @param ips 数据流
     * @param fileName 保存的文件名（不带后缀）
     */
    fun saveStreamToDownloads(ips: FileInputStream, fileName: String, isDocx: Boolean): UriWrapper? {
        // Consumes and closes ips before returning, whether the copy succeeds or fails, so the
        // caller must not reuse or close the stream.
        val ctx = KitCommManager.getContext()
        // The same relative path serves as the MediaStore RELATIVE_PATH on Q and later and, joined
        // to the external storage root, as the directory for direct writes on older releases.
        val relativePath = Environment.DIRECTORY_DOWNLOADS + "/WanNeng_scanner"
        val dir = Environment.getExternalStorageDirectory().absolutePath + "/" + relativePath
        if (!File(dir).exists()) {
            File(dir).mkdirs()
        }
        // Only a missing extension is handled: every dot is removed before the suffix is appended,
        // so "scan.v2" becomes "scanv2.docx" and "a.b" with isDocx false becomes "ab.xlsx".
        val fileNameDoc = when {
            isDocx && !fileName.endsWith(".docx") -> fileName.replace(".", "") + ".docx"

            !isDocx && !fileName.endsWith(".xlsx") -> fileName.replace(".", "") + ".xlsx"

            else -> fileName
        }
        val file = File(dir, fileNameDoc)
        // On Q and later the bytes go through a MediaStore Downloads row created here, so the File
        // built above only records the intended name and location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = ctx.contentResolver
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameDoc)
            // 设置文件类型
            if (isDocx) {
                values.put(
                    MediaStore.MediaColumns.MIME_TYPE,
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                )
            } else {
                values.put(
                    MediaStore.MediaColumns.MIME_TYPE,
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                )
            }
            // 指定保存的相对路径
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            // 执行插入操作，获取文件的Uri
            val uri =
                resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            // A null Uri from insert skips the copy, but the stream is still closed in the else
            // branch.
            if (uri != null) {
                try {
                    //输出流
                    try {
                        resolver.openOutputStream(uri)?.use { os ->
                            // 拷贝文件数据到系统目录里
                            ips.copyTo(os)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        return null
                    }
                } finally {
                    // Runs even after the IOException return above, so the input stream is
                    // released on that path too.
                    ips.close()
                }
            } else {
                ips.close()
            }
            LogHelper.log("PoiHelper", "uri = $uri")
            return UriWrapper(uri,file)
        } else {
            // On releases before Q the copy targets the real path, and an IOException returns null
            // before any media scan or Uri is produced.
            try {
                try {
                    // 创建一个流，指向刚才新建的文件
                    FileOutputStream(file).use { outputStream ->
                        // 拷贝文件数据到系统目录里
                        ips.copyTo(outputStream)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    return null
                }
            } finally {
                ips.close()
            }
            // 其次把文件插入到系统媒体数据库
            MediaScannerConnection.scanFile(
                ctx,
                arrayOf(file.absolutePath), null, null
            )

            // getUriForFile throws IllegalArgumentException if no provider with this authority has
            // a path entry covering the Downloads folder.
            val fileUri = FileProvider.getUriForFile(
                ctx,
                "${ctx.packageName}.fileprovider",
                file
            )
            LogHelper.log("PoiHelper", "fileUri = $fileUri")
            return UriWrapper(fileUri,file)

        }

    }

    // 创建头部单元格样式
    fun createHeaderCellStyle(workbook: XSSFWorkbook): XSSFCellStyle {
        // Each call adds a new font and a new style to the workbook's style tables, so build it
        // once per workbook and pass the same instance to every cell.
        val font = workbook.createFont().apply {
            fontName = "Arial"
            fontHeightInPoints = 14.toShort()
        }

        return workbook.createCellStyle().apply {
            setFont(font)
            alignment = HorizontalAlignment.CENTER
            verticalAlignment = VerticalAlignment.CENTER
        }
    }

    /**
     * Puts each bitmap on its own sheet as one PNG picture, anchored at the top-left cell and
     * stretched over enough default-height rows and fixed-width columns to cover its pixel size.
     */
    fun bitmapsToWorkbook(bitmapList: List<Bitmap>): XSSFWorkbook {
        val workbook = XSSFWorkbook()
        val density = KitCommManager.getContext().resources.displayMetrics.density
        val font = workbook.createFont()
        font.fontName = "Calibri"
        var count = 0

        for (bitmap in bitmapList) {
            count += 1
            // Sheets are named by position starting at "1", so an input of three bitmaps yields
            // sheets "1", "2" and "3".
            val sheet = workbook.createSheet(count.toString())
            val drawing = sheet.createDrawingPatriarch()

            // 获取Bitmap尺寸
            val widthPx = bitmap.width
            val heightPx = bitmap.height
            LogHelper.log("PoiHelper", "width = $widthPx, height = $heightPx")
            // One column is taken as 64 units scaled by screen density. With density 2 that is 128
            // px, and a 1000 px wide bitmap needs ceil(1000 / 128) = 8 columns.
            val visualWidth = 64.0 * density
            val visualHeight = sheet.defaultRowHeightInPoints * density
            // 计算需要的列数和行数
            val cols = ceil(widthPx / visualWidth).toInt()
            // The row count works the same way: with a 15 point default row height and density 2
            // each row covers 30 px, so a 100 px tall bitmap needs ceil(3.33) = 4 rows.
            val rows = ceil(heightPx / visualHeight).toInt()

            // 如果是最后一列或者最后一行，特殊处理
            val excelEnd = widthPx % visualWidth.toInt()
            // The remainders become the anchor's end offsets inside its last cell. For 1000 x 100
            // px at density 2, col2 = 7 with dx2 = 104 px and row2 = 3 with dy2 = 10 px, each
            // converted to EMU via EMU_PER_PIXEL.
            val excelFloor = heightPx % visualHeight.toInt()
            // 创建锚点
            val anchor = XSSFClientAnchor(
                0, 0, // dx1, dy1 (相对左上角偏移)
                excelEnd*Units.EMU_PER_PIXEL, excelFloor*Units.EMU_PER_PIXEL, // dx2, dy2 (末尾单元格内的偏移)
                0, 0, (widthPx / visualWidth).toInt(), (heightPx / visualHeight).toInt()// col1, row1, col2, row2 (目标单元格范围)
            )

            // 将Bitmap转换为字节数组
            val imageStream = ByteArrayOutputStream()
            // PNG is lossless, so Android ignores the quality argument here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, imageStream)
            val imageBytes = imageStream.toByteArray()

            // 设置列宽 (约为像素宽度/7.0017)
            for (i in 0 until cols) {
                // Density cancels out, so every column gets 64 / 7.0017 * 256, about 2340 width
                // units, regardless of screen.
                sheet.setColumnWidth(
                    i, ((visualWidth / density) / 7.0017f * 256).toInt() // 宽度转换
                )
            }

            // 设置行高为默认行高
            for (i in 0 until rows) {
                // Rows are given an explicit height equal to the default so the row span used for
                // the anchor matches what is drawn.
                val row = sheet.getRow(i) ?: sheet.createRow(i)
                val defaultRowHeightInPoints = sheet.defaultRowHeightInPoints
                row.heightInPoints = defaultRowHeightInPoints
            }

            // 添加图片
            val pictureIndex =
                workbook.addPicture(imageBytes, Workbook.PICTURE_TYPE_PNG)

            // The anchor was built before the columns and rows were sized; only the cell indices
            // and in-cell offsets matter, so that order does not affect placement.
            drawing.createPicture(anchor, pictureIndex)
        }

        return workbook
    }

    /**
     * 填充OCR表格数据到Sheet中
     *
     * @param sheet 已创建的Sheet对象
     * @param ocrResult 识别到的表格数据（包含单元格内容和合并信息）
     * @param headerStyle 单元格样式
     */

    fun fillTableSheet(
        sheet: XSSFSheet,
        ocrResult: List<TableResultResponse.TablesResultDTO.BodyDTO>?,
        headerStyle: XSSFCellStyle
    ) {
        // A null or empty list leaves the sheet untouched, with no rows created and no column
        // widths set.
        if (ocrResult.isNullOrEmpty()) return

        // 1. 按起始行分组
        val rowToData: MutableMap<Int, MutableList<TableResultResponse.TablesResultDTO.BodyDTO>> =
            mutableMapOf()
        // Grouping by row_start means a cell that spans several rows is written only into its
        // first row.
        for (cell in ocrResult) {
            rowToData.getOrPut(cell.row_start) { mutableListOf() }
                .add(cell)
        }

        val mergeInfoList = mutableListOf<TableResultResponse.TablesResultDTO.BodyDTO>()
        var maxColumnIndex = 0

        // 2. 单次遍历处理所有数据（设置单元格内容、合并信息、列宽计算）

        val columnWidthMap: MutableMap<Int, Int> = mutableMapOf()
        for ((row,rowData)in rowToData) {
            // Each distinct start row is created once here, since map keys are unique.
            val actualRow = sheet.createRow(row)
            actualRow.heightInPoints = 40f  // 设置固定高度

            for (data in rowData) {
                // Only the top-left cell of a span gets text and style; the remaining cells are
                // covered by the merge added later.
                val cell = actualRow.createCell(data.col_start)
                cell.cellStyle = headerStyle

                // 设置单元格值
                cell.setCellValue(data.words)

                // 记录最大列索引
                maxColumnIndex = maxOf(maxColumnIndex, data.col_start)

                // 计算最长单元格数据
                if (data.words.length > 20) {
                    // Only texts longer than 20 characters are tracked, keeping the longest per
                    // column; every other column falls back to the 20-character default below.
                    if (columnWidthMap.containsKey(data.col_start)){
                        if (data.words.length > columnWidthMap[data.col_start]!!){
                            columnWidthMap[data.col_start] = data.words.length
                        }
                    }else{
                        columnWidthMap[data.col_start] = data.words.length
                    }
                }
                // 记录合并信息（跨多行或多列的单元格）
                if (data.col_end - data.col_start > 1 || data.row_end - data.row_start > 1) {
                    // End indices are exclusive, so a span of exactly one row and one column (end
                    // - start == 1) is not merged.
                    mergeInfoList.add(data)
                }
            }
        }

        // 3. 设置列宽
        for (i in 0..maxColumnIndex) {
            // Widths are in 1/256 of a character: a longest text of 30 characters gives (30 + 2) *
            // 256 = 8192, while untracked columns get 20 * 256 = 5120.
            if (columnWidthMap.containsKey(i)) {
                sheet.setColumnWidth(i, (columnWidthMap[i]!! + 2) * 256) // +2 留出边距
            }else{
                sheet.setColumnWidth(i, 20 * 256) // 默认宽度
            }
        }

        // 4. 添加合并区域
        for (merge in mergeInfoList) {
            // The exclusive ends are converted to inclusive ones. Rows 0 to 2 and columns 1 to 3
            // become the region covering rows 0-1 and columns 1-2.
            val mergedCellRange = CellRangeAddress(
                merge.row_start,
                merge.row_end - 1,
                merge.col_start,
                merge.col_end - 1
            )
            sheet.addMergedRegion(mergedCellRange)
        }
    }

    /**
     * 生成包含指定文本的Word文档
     *
     * @return 包含指定文本的 XWPFDocument 对象
     */
    fun textsToDocument(list: ArrayList<String>): XWPFDocument {
        // Every list entry becomes its own left-aligned 12 pt paragraph with a single run; an
        // empty list gives an empty document.
        val document = XWPFDocument()
        for (content in list) {
            // A trailing newline gives a final empty line, which still adds one break before it.
            val textLines = content.split("\n")
            LogHelper.log("PoiHelper", "content$content textLines ${textLines.size}")
            val paragraph = document.createParagraph()
            paragraph.alignment = ParagraphAlignment.LEFT  // 设置左对齐
            val run = paragraph.createRun()
            run.fontSize = 12  // 设置字体大小
            // 逐行添加文本，处理换行
            for ((index, line) in textLines.withIndex()) {
                // For "a\nb" the run receives text "a", a line break, then text "b". No break
                // follows the last line, so paragraphs do not end with a blank line.
                run.setText(line)
                if (index < textLines.size - 1) {
                    run.addBreak()  // 添加换行
                }
            }
        }


        return document
    }

    /**
     * 生成包含指定图片的Word文档
     *
     * @param imagePaths 要添加到文档中的文件路径列表
     * @return 包含指定图片的 XWPFDocument 对象
     */
    fun imagesToDocument(imagePaths: List<String>): XWPFDocument {
        // Each image path is placed in its own paragraph, with a page-break paragraph between
        // images, scaled to fit a 400 x 565 point box while keeping its aspect ratio.
        val document = XWPFDocument()

        imagePaths.forEachIndexed { index, imagePath ->
            // 页间分页（第一张图前不添加）
            if (index > 0) {
                // The break sits in a separate paragraph before every image except the first, so
                // no empty page precedes the first picture.
                document.createParagraph().createRun().addBreak(BreakType.PAGE)
            }

            val file = File(imagePath)
            FileInputStream(file).use { inputStream ->
                val extension = file.extension.lowercase()
                // Any extension other than "png", including missing ones, is declared as JPEG.
                val imageType = if (extension == "png") {
                    Document.PICTURE_TYPE_PNG
                } else {
                    Document.PICTURE_TYPE_JPEG
                }
                // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
                // allocates no pixels; the image bytes themselves come from inputStream.
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeFile(imagePath, options)
                val inputImgWidth = options.outWidth.toDouble()
                val inputImgHight = options.outHeight.toDouble()
                options.inJustDecodeBounds = false
                val ratio = inputImgWidth / inputImgHight
                val screenWidth = 400.0
                val screenHeight = 565.0

                val dstSize: Pair<Double, Double> =// 按比例缩放后的宽高
                    if (ratio > screenWidth / screenHeight) {
                        // Wider than the box ratio (400 / 565, about 0.708) fits by width: 1000 x
                        // 500 px (ratio 2) becomes 400 x 200 pt, while 600 x 1200 px (ratio 0.5)
                        // fits by height as 282.5 x 565 pt.
                        Pair(screenWidth, screenWidth / ratio)
                    } else {
                        Pair(ratio * screenHeight, screenHeight)
                    }

                val paragraph = document.createParagraph()
                val run = paragraph.createRun()
                // Units.toEMU converts points to EMU. The picture is read from the still-open
                // stream, which use closes after this call.
                run.addPicture(
                    inputStream, imageType,
                    file.name,
                    Units.toEMU(dstSize.first),
                    Units.toEMU(dstSize.second)
                )
            }
        }
        return document
    }

    fun saveWordDocumentToDownloads(document: XWPFDocument, fileName: String): UriWrapper? {
        // Follows the same storage flow as saveStreamToDownloads but writes the XWPFDocument
        // directly, and closes the document afterwards, so callers must not reuse it.
        val ctx = KitCommManager.getContext()
        val relativePath = Environment.DIRECTORY_DOWNLOADS + "/WanNeng_scanner"
        val dir = Environment.getExternalStorageDirectory().absolutePath + "/" + relativePath
        if (!File(dir).exists()) {
            File(dir).mkdirs()
        }

        // Same naming rule as the stream save: "a.b" becomes "ab.docx", while a name already
        // ending in ".docx" is kept as is.
        val fileNameDoc = if (fileName.endsWith(".docx")) {
            fileName
        } else {
            fileName.replace(".", "") + ".docx"
        }

        val file = File(dir, fileNameDoc)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            val resolver = ctx.contentResolver
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameDoc)
            // 设置文件类型
            values.put(
                MediaStore.MediaColumns.MIME_TYPE,
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            )
            // 指定保存的相对路径
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            // 执行插入操作，获取文件的Uri
            val uri =
                resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try {
                    //输出流
                    try {
                        resolver.openOutputStream(uri)?.use { os ->
                            // 写入文档数据到系统目录里
                            document.write(os)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        return null
                    }
                } finally {
                    // The finally block closes the document even when the write fails and null is
                    // returned.
                    document.close()
                }
            }
            LogHelper.log("PoiHelper", "uri = $uri")
            return UriWrapper(uri,file)
        } else {
            // An IOException returns null before scanning; on success the file is added to the
            // media index and exposed through FileProvider like the stream save.
            try {
                try {
                    // 创建一个流，指向刚才新建的文件
                    FileOutputStream(file).use { outputStream ->
                        // 写入文档数据到系统目录里
                        document.write(outputStream)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    return null
                }
            } finally {
                document.close()
            }
            // 其次把文件插入到系统媒体数据库
            MediaScannerConnection.scanFile(
                ctx,
                arrayOf(file.absolutePath), null, null
            )

            val fileUri = FileProvider.getUriForFile(
                ctx,
                "${ctx.packageName}.fileprovider",
                file
            )
            LogHelper.log("PoiHelper", "fileUri = $fileUri")
            return UriWrapper(fileUri,file)

        }
    }

    /**
     * 保存excel文件至应用的文档目录
     *
     * @param document 要保存的 Workbook
     * @param fileName 保存的文件名（不带后缀）
     */
    @Throws(FileNotFoundException::class)
    fun saveWorkbookToAppDir(document: XSSFWorkbook, fileName: String): File {
            val mViewManager= ScannerPreviewPageManager
        // The target directory comes from AppConfig and DocumentFileUtils and is created on first
        // use.
        val dir=AppConfig.getDocumentDirectory(DocumentFileUtils.getDirectoryName(3))
        val file = File(dir)
        if (!file.exists()) {
            file.mkdirs()
        }
        // Same naming rule as the Downloads saves: a name without ".xlsx" loses all dots and gains
        // the suffix.
        val fileNameDoc = if (fileName.endsWith(".xlsx"))fileName else  fileName.replace(".","") + ".xlsx"
        val excelFile= File(file, fileNameDoc)

            // FileOutputStream throws FileNotFoundException when the file cannot be created, which
            // is the exception declared above. An existing file with the same name is overwritten.
            FileOutputStream(excelFile).use { fos ->
                document.write(fos)
            }
       // The workbook is left open, so the caller still owns it and is responsible for closing it.
       return excelFile
    }

    /**
     * 保存excel文件至系统下载目录
     *
     * @param document 要保存的 Workbook
     * @param fileName 保存的文件名（不带后缀）
     */
    fun saveWorkbookToDownloads(document: XSSFWorkbook, fileName: String): UriWrapper? {
        // Unlike the other saves, this one avoids reusing an existing name by adding a timestamp,
        // then closes the workbook after writing it.
        val ctx = KitCommManager.getContext()
        val relativePath = Environment.DIRECTORY_DOWNLOADS + "/WanNeng_scanner"
        val dir = Environment.getExternalStorageDirectory().absolutePath + "/" + relativePath
        if (!File(dir).exists()) {
            File(dir).mkdirs()
        }
        val fileNameExcel = if (fileName.endsWith(".xlsx"))fileName else  fileName.replace(".","") + ".xlsx"
        //同名文件处理
        var resultFileName = fileNameExcel
        // The clash check looks only at the direct path under external storage, on every Android
        // version.
        if (File(dir, resultFileName).exists()){
            val lastDotIndex = fileNameExcel.lastIndexOf('.')
            val currentTimeString = System.currentTimeMillis().toString()
            // "report.xlsx" becomes "report_<millis>.xlsx". Only a name that is exactly ".xlsx"
            // has its dot at index 0 and takes the else branch, becoming ".xlsx_<millis>".
            resultFileName = if (lastDotIndex > 0) {
                val baseName = fileNameExcel.substring(0, lastDotIndex)
                val extension = fileNameExcel.substring(lastDotIndex)
                "${baseName}_${currentTimeString}${extension}"
            } else {
                // 如果文件名没有扩展名，则直接在末尾追加时间戳
                fileNameExcel + "_" + currentTimeString
            }
        }
        val file = File(dir, resultFileName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = ctx.contentResolver
            val values = ContentValues()
            // The display name is the de-duplicated one, so the MediaStore row and the returned
            // File share the same name.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, resultFileName)
            // 设置文件类型
            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
            // 指定保存的相对路径
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            // 执行插入操作，获取文件的Uri
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            if (uri != null) {
                try {
                    //输出流
                    try {
                        resolver.openOutputStream(uri)?.use { os ->
                            // 写入表格数据到系统目录里
                            document.write(os)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        return null
                    }
                } finally {
                    // The workbook is closed in finally whether or not the write succeeded.
                    document.close()
                }
            }
            LogHelper.log("PoiHelper", "uri = $uri")
            return UriWrapper(uri,file)
        } else {
            try {
                try {
                    // 创建一个流，指向刚才新建的文件
                    FileOutputStream(file).use { outputStream ->
                        // 写入表格数据到系统目录里
                        document.write(outputStream)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    return null
                }
            } finally {
                // The legacy branch also closes the workbook before the media scan and Uri
                // creation, including when it returns null on an IOException.
                document.close()
            }
            // 其次把文件插入到系统媒体数据库
            MediaScannerConnection.scanFile(
                ctx,
                arrayOf(file.absolutePath), null, null
            )

            val fileUri = FileProvider.getUriForFile(
                ctx,
                "${ctx.packageName}.fileprovider",
                file
            )
            LogHelper.log("PoiHelper", "fileUri = $fileUri")
            return UriWrapper(fileUri,file)
        }
    }

    fun shareFile(context: Context?, fileUri: Uri?,isDocx: Boolean) {
        // A null context or Uri makes this a silent no-op; no toast is shown.
        if (context == null || fileUri == null) return
        // setDataAndType sets both the Intent data and the MIME type, while EXTRA_STREAM carries
        // the same Uri for ACTION_SEND receivers.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, fileUri)
            if (isDocx) {
                setDataAndType(fileUri, "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
            } else {
                setDataAndType(fileUri, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
            }
            // The grant flags let the receiving app open a content or FileProvider Uri that it
            // otherwise could not access.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
// 检查是否有可以处理分享的Activity
        if (shareIntent.resolveActivity(context.packageManager) != null) {
            // This is reached only when resolveActivity found a handler; otherwise a toast is
            // shown instead of letting startActivity throw ActivityNotFoundException.
            context.startActivity(shareIntent)
        } else {
            showToast(R.string.toast_no_available_app)
        }
    }

    /**
     * 分享多个文件
     *
     * @param context   上下文
     * @param fileUris  要分享的文件内容集合
     */
    fun shareFiles(context: FragmentActivity?, fileUris: List<Uri>?) {
        // A null activity or list returns silently; an empty list still builds and sends the
        // intent.
        if (context == null || fileUris == null) return
        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            // All Uris are typed as spreadsheets, regardless of what they point to.
            type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            // The list is copied into an ArrayList because putParcelableArrayListExtra requires
            // that type.
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(fileUris))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }

        // 检查是否有可以处理分享的Activity
        if (shareIntent.resolveActivity(context.packageManager) != null) {
            // As in shareFile, the intent is started only when some activity can handle it;
            // otherwise the no-app toast is shown.
            context.startActivity(shareIntent)
        } else {
            showToast(R.string.toast_no_available_app)
        }
    }
}
