/*
 * Turns Android views, or strings placed in text views, into PDF pages and writes the result
 * either to an app document folder or to a subfolder of public Downloads. viewsToPdfDocument
 * measures each view and draws it onto its own page, sized to the view's width and at least A4
 * height for that width. savePdfToFile and savePdfToDownloads then write that PdfDocument to
 * storage. The page size fields are shared by all calls and rewritten for every page. Downloads
 * writes go through MediaStore on Android 10+, and on older versions through a direct file write,
 * a media scan and a FileProvider Uri that sharePdf can hand to other apps.
 */
package com.telrifen.cjsbds.ixrozo.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.config.AppConfig
import com.telrifen.cjsbds.databinding.ViewForPdfBinding
import com.talmevan.kitcommon.base.BaseActivity
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.manager.KitCommManager
import com.talmevan.kitcommon.utils.ScreenUtil
import com.talmevan.kitcommon.utils.showToast
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PDFHelper {
    /**
     * Hold the size of the page currently being drawn; each view in viewsToPdfDocument overwrites
     * them, so they mean nothing outside that loop.
     */
    private var pageHeight = 0
    private var pageWidth = 0
    /**
     * This starting value is replaced at the width-based A4 calculation before it is first read.
     */
    private var a4HeightInPostScript = (3507 * 0.75).toInt()

    /**
     * Copies an already open stream into the Downloads subfolder and returns its Uri together with
     * a File. On the MediaStore branch that File is built from the same relative path, but it is
     * never written to directly.
     */
    fun saveStreamToDownloads(ips: FileInputStream, fileName: String): UriWrapper? {
        val context = KitCommManager.getContext()
        val alternativeRootDir = Environment.getExternalStorageDirectory().absolutePath + "/"
        var relativePath = Environment.DIRECTORY_DOWNLOADS + "/WanNeng_scanner"
        var absoluteFilePath = alternativeRootDir + relativePath
        // The folder is created on both branches, even though the MediaStore branch does not write
        // through it.
        if (!File(absoluteFilePath).exists()) File(absoluteFilePath).mkdirs()
        val tempFile = File(absoluteFilePath, fileName)
        // On Android 10+ the file is written through MediaStore
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentResolver = context.contentResolver
            val uri = contentResolver.run {
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                // insert may return null; then nothing is copied and the returned wrapper carries
                // a null Uri.
                val uri = insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                uri?.let {
                    // The input stream is closed here, or below when insert returned no uri.
                    ips.use {
                        try {
                            openOutputStream(uri)?.use {
                                ips.copyTo(it)
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // Because run and let are inline, this return leaves
                            // saveStreamToDownloads itself; use still closes the input stream on
                            // the way out.
                            return null
                        }
                    }
                }
                if (uri == null) ips.close()
                uri
            }
            LogHelper.d("PDFHelper", "uri = $uri")
            // Reached even when insert gave null, so callers must check the Uri inside the
            // wrapper.
            return UriWrapper(uri, tempFile)
        } else {
            ips.use {
                try {
                    FileOutputStream(tempFile).use {
                        ips.copyTo(it)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    return null
                }
            }
            // The scan runs asynchronously with no callback, after the file has been fully written
            // and closed.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(tempFile.absolutePath),
                null,
                null,
            )
            // The authority must match a provider declared for this package, and tempFile must
            // fall inside that provider's configured paths, or getUriForFile throws
            // IllegalArgumentException.
            val fileUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                tempFile
            )
            LogHelper.d("PDFHelper", "fileUri = $fileUri")
            return UriWrapper(fileUri, tempFile)
        }
    }

    /**
     * Builds one page per view, numbered from 1. The caller owns the returned document and must
     * close it. An empty list is only logged and yields a document with no pages.
     */
    fun viewsToPdfDocument(viewList: List<View>): PdfDocument {
        val doc = PdfDocument()
        try {
            if (viewList == null || viewList.size == 0) {
                LogHelper.d("PDFHelper", "View list null or zero sized")
            }

            val numPage = viewList.size
            for (i in 0 until numPage) {
                val view = viewList[i]
                pageHeight = view.height
                pageWidth = view.width
                LogHelper.d("PDFHelper", "1 pageHeightInPixel $pageHeight pageWidthInPixel $pageWidth")
                // Freshly inflated views that were never attached report zero sizes. UNSPECIFIED
                // lets such a view take its natural size from its content and set width.
                if (view.measuredWidth == 0 && view.measuredHeight == 0) {
                    view.measure(
                        View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(pageHeight, View.MeasureSpec.UNSPECIFIED)
                    )
                }
                pageHeight = view.measuredHeight
                pageWidth = view.measuredWidth
                // Sets the height that matches the A4 ratio of 297 to 210 for this width. For
                // example, a width of 1080 gives 1080*297/210 = 1527 after integer division. A
                // measured height of 1528 differs by 1, so the next check adopts 1528.
                a4HeightInPostScript = pageWidth * 297 / 210
                // If the page height is within 2px of the A4 height, use the page height
                if (Math.abs(pageHeight - a4HeightInPostScript) < 2) {
                    a4HeightInPostScript = pageHeight
                }
                LogHelper.d("PDFHelper",
                    "2 pageHeightInPixel $pageHeight pageWidthInPixel $pageWidth " +
                    "a4HeightInPostScript $a4HeightInPostScript"
                )
                // Short content still gets a full A4-shaped page with blank space below it, and
                // taller content stretches the page. For example, a height of 600 at width 1080
                // becomes a 1080x1527 page.
                pageHeight = max(view.measuredHeight, a4HeightInPostScript)
                val pageInfo = PdfDocument.PageInfo
                    .Builder(pageWidth, pageHeight, i + 1)
                    .create()
                //start a page
                val page = doc.startPage(pageInfo)
                // The view is laid out to the whole page before drawing, between startPage and
                // finishPage, so its canvas covers the full page.
                view.layout(0, 0, pageWidth, pageHeight)
                view.draw(page.canvas)
                //finish the page
                doc.finishPage(page)
                // Asks a view that is still attached to a window to redraw and lay out again with
                // its own parent's sizes after being forced to page size.
                view.invalidate()
                view.requestLayout()
            }
        } catch (e: Exception) {
            LogHelper.d("PDFHelper", "" + e.message)
            // The error is logged and rethrown to the caller.
            throw e
        }
        return doc
    }

    /**
     * Writes into the app document directory. A name without a .pdf ending loses every dot and
     * gains .pdf, so "scan.v2" becomes "scanv2.pdf". An existing file with that name is
     * overwritten. The document is not closed here, and IOExceptions reach the caller.
     */
    fun savePdfToFile(document: PdfDocument, fileName: String): File {
        val fileName = if (!fileName.endsWith(".pdf")) {
            fileName.replace(".", "") + ".pdf"
        } else {
            fileName
        }
        val parentDirectory = AppConfig.getDocumentDirectory(DocumentFileUtils.getDirectoryName(2))
        val parentFile = File(parentDirectory)
        parentFile.mkdirs()
        val pdfFile = File(parentFile, fileName)
        FileOutputStream(pdfFile).use { outputStream ->
            //write the document content
            document.writeTo(outputStream)
        }
        return pdfFile
    }

    /**
     * Does the same as saveStreamToDownloads, but the source is a PdfDocument. The name is used
     * exactly as given, and the document is closed once a write has been attempted.
     */
    fun savePdfToDownloads(document: PdfDocument, fileName: String): UriWrapper? {
        val context = KitCommManager.getContext()
        val alternativeRootDir = Environment.getExternalStorageDirectory().absolutePath + "/"
        var relativePath = Environment.DIRECTORY_DOWNLOADS + "/WanNeng_scanner"
        var absoluteFilePath = alternativeRootDir + relativePath
        if (!File(absoluteFilePath).exists()) File(absoluteFilePath).mkdirs()
        val tempFile = File(absoluteFilePath, fileName)
        // On Android 10+ the file is written through MediaStore
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentResolver = context.contentResolver
            val uri = contentResolver.run {
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                val uri = insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                uri?.let {
                    try {
                        openOutputStream(uri)?.use {
                            document.writeTo(it)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // This non-local return exits the whole method after finally has closed
                        // the document.
                        return null
                    } finally {
                        //close the document
                        document.close()
                    }
                }
                // When insert returned null, the document is left open and the wrapper carries a
                // null Uri.
                uri
            }
            LogHelper.d("PDFHelper", "uri = $uri")
            return UriWrapper(uri, tempFile)
        } else {
            try {
                FileOutputStream(tempFile).use { outputStream ->
                    //write the document content
                    document.writeTo(outputStream)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            } finally {
                //close the document
                document.close()
            }
            MediaScannerConnection.scanFile(
                context,
                arrayOf(tempFile.absolutePath),
                null,
                null,
            )
            val fileUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                tempFile
            )
            LogHelper.d("PDFHelper", "fileUri = $fileUri")
            return UriWrapper(fileUri, tempFile)
        }
    }

    /**
     * Shares the PDF at [fileUri] through an ACTION_SEND intent.
     */
    fun sharePdf(context: Context?, fileUri: Uri?) {
        // A missing context or Uri ends the call silently, with no toast.
        context?: return
        fileUri?: return
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, fileUri)
            setDataAndType(fileUri, "application/pdf")
            // The grant flags let the receiving app open the content Uri, which it could not
            // otherwise read.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        // resolveActivity returns null when no installed app accepts the intent, and the user sees
        // an error toast instead.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            R.string.error_pdf_sharing.showToast()
        }
    }

    /**
     * Each string becomes its own TextView and therefore its own page. The width is the screen
     * width minus the margins that the inflated layout gives the text view. The inner finally
     * closes the document whether or not the save succeeds, and the outer catch turns any failure
     * into null.
     */
    fun createPdfFromTexts(context: BaseActivity, fileName: String, textList: ArrayList<String>): File? {
        val screenWidth = ScreenUtil.getScreenWidth(context)
        val views = mutableListOf<TextView>()
        textList.forEach {
            val textView = ViewForPdfBinding.inflate(LayoutInflater.from(context)).text
            val params = textView.layoutParams as ViewGroup.MarginLayoutParams
            val availableWidth = screenWidth - params.leftMargin - params.rightMargin
            textView.width = availableWidth
            textView.text = it
            views.add(textView)
        }
        return try {
            val document = viewsToPdfDocument(views)
            try {
                savePdfToFile(document, fileName)
            } finally {
                document.close()
            }
        } catch (ex: Exception) {
            LogHelper.d("PDFHelper", "message ${ex.message}")
            null
        }
    }

    /**
     * The views are drawn on the caller's dispatcher, and only the write moves to the IO
     * dispatcher. Any exception from either step is logged and returned as null.
     */
    suspend fun viewsToPdfFile(fileName: String, viewsList: List<View>): UriWrapper? {
        return try {
            val pdfDocument = viewsToPdfDocument(viewsList)
            // Applies the same name rule as savePdfToFile, because savePdfToDownloads uses names
            // as given.
            val finalFileName = if (!fileName.endsWith(".pdf")) {
                fileName.replace(".", "") + ".pdf"
            } else {
                fileName
            }
            withContext(Dispatchers.IO) {
                savePdfToDownloads(pdfDocument, finalFileName)
            }
        } catch (ex: Exception) {
            LogHelper.d("PDFHelper", "message ${ex.message}")
            null
        }
    }

    /**
     * Builds the text views the same way createPdfFromTexts does, on the calling dispatcher, but
     * saves to Downloads through viewsToPdfFile instead of the app document folder.
     */
    suspend fun textsToPdfFile(context: Context, textList: ArrayList<String>, fileName: String): UriWrapper? {
        val screenWidth = ScreenUtil.getScreenWidth(context)
        val views = mutableListOf<TextView>()
        textList.forEach {
            val textView = ViewForPdfBinding.inflate(LayoutInflater.from(context)).text
            val params = textView.layoutParams as ViewGroup.MarginLayoutParams
            val availableWidth = screenWidth - params.leftMargin - params.rightMargin
            textView.width = availableWidth
            textView.text = it
            views.add(textView)
        }
        return viewsToPdfFile(fileName, views)
    }
}
