/*
 * Renders scanned page images into a multi-page PDF and holds the data classes used while
 * scanning. createPdfDocument goes through the file paths in order. For each one it asks
 * drawDocument for a view that is laid out at 2480x3507 and shows that image, then draws the view
 * onto a new PDF page of the same size. drawDocument reuses one shared binding across all pages,
 * and createPdfDocument clears it when it returns, so pages are produced one after another and
 * never at the same time. getDbDataToTextDataList turns the stored rows under a parent id into
 * TextData, and the nested classes define equality by hand over chosen fields.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.pdf.PdfDocument
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.telrifen.cjsbds.ixrozo.scancards.ScanDataManager
import com.telrifen.cjsbds.databinding.ViewForScanTextBinding
import com.telrifen.cjsbds.identify.main.api.response.TableResultResponse
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper

import java.util.Arrays

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ScanTextTableManager {
    /**
     * A mutable list shared through the singleton, so its contents last as long as the object
     * does.
     */
    val tableList = ArrayList<ImageScannerData>()

    /**
     * Any exception ends the loop, and the document is returned with the pages finished so far;
     * for example, a failure on the third path returns a two-page document. The caller owns the
     * returned PdfDocument, including writing it out and closing it.
     */
    suspend fun createPdfDocument(context: Context, filePathList: ArrayList<String>): PdfDocument {
        var pdfDocument = android.graphics.pdf.PdfDocument()
        try {
            // Page numbers are index + 1, so three paths give pages 1, 2 and 3; an empty list
            // returns a document with no pages.
            filePathList.forEachIndexed { index, filePath ->
                var mainView: View = drawDocument(context, filePath)
                // 创建新的 PDF 页面信息
                // A4 大小在 300 dpi下的像素值: 2480 * 3507  A4的尺寸是210毫米×297毫米（8.27×11.69英寸）
                val pageInfo = android.graphics.pdf.PdfDocument.PageInfo.Builder(
                    2480,
                    3507,
                    index + 1
                ).create()
                // 开始创建页面
                val page = pdfDocument.startPage(pageInfo)
                // The view was laid out at exactly the page size, so it maps one to one onto the
                // page canvas.
                page.canvas.apply {
                    mainView.draw(this)
                }
                // 完成页面
                pdfDocument.finishPage(page)
            }
        } catch (e: Exception) {
            // 出错时返回已生成的部分文档
        } finally {
            // Clearing the binding here, even after a failure, makes the next PDF inflate a fresh
            // view with that call's context.
            binding = null
        }
        return pdfDocument
    }

    /**
     * A single binding is inflated once, with the first context passed in, and is reused for every
     * page afterwards. createPdfDocument releases it when it returns.
     */
    var binding: ViewForScanTextBinding? = null
    /**
     * Each call returns the same root view, loaded with the new image, so a returned view must be
     * drawn before the next call replaces its image.
     */
    suspend fun drawDocument(context: Context, filePath: String): View {
        if (binding == null) {
            binding = ViewForScanTextBinding.inflate(LayoutInflater.from(context))
            // This sizing runs only once, when the binding is first inflated; later calls keep the
            // layout and swap only the image.
            binding!!.apply {
                // 获取 ConstraintLayout 中的 LayoutParams
                val params = root.layoutParams ?: ViewGroup.LayoutParams(
                    2480,
                    3507
                ) // 如果没有设置，创建一个新的 LayoutParams

                // 设置宽度、高度等属性
                params.width = 2480
                params.height = 3507
                // 将 LayoutParams 应用回 ConstraintLayout
                root.layoutParams = params
                // The view is never attached to a window, so it is measured and laid out by hand;
                // without this it would have zero size and draw nothing.
                root.measure(
                    View.MeasureSpec.makeMeasureSpec(2480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3507, View.MeasureSpec.EXACTLY)
                )
                // Placing it at 0,0 lines the view up with the page canvas origin.
                root.layout(0, 0, 2480, 3507)
                ScanDataManager.apply {
                    LogHelper.log(ScanDataManager::class.simpleName, "createBigBitmap: (${root.measuredWidth},${root.measuredHeight})")
                    root.invalidate()
                }
            }
        }
        binding!!.apply {
            // 每次都加载当前图片到视图中
            withContext(Dispatchers.IO) {
                // SIZE_ORIGINAL loads the image at full resolution, and get() blocks until it is
                // decoded, which is why this runs on the IO dispatcher.
                val submit = Glide.with(context).load(filePath).submit(
                    Target.SIZE_ORIGINAL,
                    Target.SIZE_ORIGINAL
                )
                imgIv.setImageDrawable(submit.get())
                root.invalidate()
            }
        }
        return binding!!.root
    }

    suspend fun getDbDataToTextDataList(parentId: Long): List<TextData> {
        val list = ArrayList<TextData>()
        DbManager.getDataContentDao().getByParentId(parentId).forEach {
            // A null content becomes an empty string, and the list keeps the order the DAO
            // returns.
            list.add(TextData(it?.content ?: "", it.imgPath))

        }
        return list

    }

    /**
     * Equality and hashCode use the mutable text and textShowAllScreen, so changing either one
     * changes the hash of an instance held in a hashed collection.
     */
    class TextData(var text: String, val imgPath: String) {
        var textShowAllScreen = false
        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + imgPath.hashCode()
            result = 31 * result + textShowAllScreen.hashCode()
            return result
        }

        override fun toString(): String {
            return "TextData(text=$text, imgPath=$imgPath, textShowAllScreen=$textShowAllScreen)"
        }


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextData) return false

            if (text != other.text) return false
            if (imgPath != other.imgPath) return false
            if (textShowAllScreen != other.textShowAllScreen) return false

            return true
        }


    }

    /**
     * Equality and hashCode depend only on originPath. Two entries for the same source image are
     * therefore equal whatever their crop, rotation or recognition results.
     */
    class ImageScannerData(
        var originPath: String,
        var targetPhotoPath: String = "",
        //是否使用bitmap进行操作
        var useChangedImg: Boolean = false,
        //是否处于裁剪状态
        var inCropState: Boolean = true,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ImageScannerData

            if (originPath != other.originPath) return false

            return true
        }

        override fun hashCode(): Int {
            return originPath.hashCode()
        }

        override fun toString(): String {
            return "ImageScannerData(originPath=$originPath, targetPhotoPath=$targetPhotoPath, useChangedImg=$useChangedImg, inCropState=$inCropState, originBitmap=$originBitmap, changedBitmap=$changedBitmap, cropPositions=${Arrays.toString(cropPositions)}, fullPositions=${Arrays.toString(fullPositions)}, rotateMatrixArray=${Arrays.toString(rotateMatrixArray)}, rotateBitmap=$rotateBitmap, degree=$degree, scanResultText=$scanResultText, scanResultTable=$scanResultTable, isAnimationPlay=$isAnimationPlay, hasAutoChoose=$hasAutoChoose, md5=$md5, tableTextFilePath=$tableTextFilePath)"
        }

        /**
         * The bitmaps are held directly on the entry, so they stay in memory for as long as the
         * entry is referenced.
         */
        var originBitmap: Bitmap? = null
        var changedBitmap: Bitmap? = null

        //当前裁切的点位
        var cropPositions: Array<Point>? = null

        //图片的闭合4点位
        var fullPositions: Array<Point>? = null

        //矩阵缓存
        var rotateMatrixArray: Array<Matrix>? = null

        //缓存保存的切图
        var rotateBitmap: Bitmap? = null

        //旋转圈数
        var degree = 0

        // 页面识别结果 文字模块数据
        var scanResultText: String? = null
        var scanResultTable: TableResultResponse? = null




        //是否正在图片识别动画中.
        var isAnimationPlay = false

        //是否自动选中识别结果
        var hasAutoChoose = false

        var md5 = ""
        var tableTextFilePath =""

    }

    /**
     * Unlike TextData, every field is read-only, so equality and hashCode stay fixed after
     * construction.
     */
    class TextSaveData(
        val text: String = "",
        val imgPath: String,
        val tableTextPath: String = "",
    ) {
        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + imgPath.hashCode()
            result = 31 * result + tableTextPath.hashCode()
            return result
        }

        override fun toString(): String {
            return "TextSaveData(text=$text, imgPath=$imgPath, tableTextPath=$tableTextPath)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextSaveData) return false

            if (text != other.text) return false
            if (imgPath != other.imgPath) return false
            if (tableTextPath != other.tableTextPath) return false

            return true
        }


    }
}
