/*
 * Runs the editing screen for a multi-page scan whose pages are the shared
 * ScanTextTableManager.tableList, which the adapter holds as its own list. onCreate registers the
 * add and replace photo launchers and then either loads a stored record before building the views
 * or builds them at once. The scan and export buttons go through showPayThenRun, and
 * startScanByType then picks the table, document or text path from mCurrentType.
 * saveCropPointsAndGetTargetImage must run before recognition or export, because it turns each
 * page's crop and rotation into the picture those paths read. endScanTable and exportDocument save
 * the record, write the file, copy it to Downloads and share it; exportState controls the back key
 * and the buttons.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.task.ScanMultiActionTask
import app.task.ScanMultiPageCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.ixrozo.pay.PayHelper
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.Md5Utils
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.onClick
import com.talmevan.kitcommon.utils.showToast
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.ActivityScanMultiImagesBinding
import com.telrifen.cjsbds.databinding.ItemScanMultiImageBinding
import com.telrifen.cjsbds.identify.main.api.response.TableResultResponse
import com.telrifen.cjsbds.identify.main.utils.Base64Util
import com.telrifen.cjsbds.ixrozo.config.AppConfig
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.telrifen.cjsbds.ixrozo.scan.ScanTextTableManager.ImageScannerData
import com.telrifen.cjsbds.ixrozo.scranner.AddPhotoActivityResultContract
import com.telrifen.cjsbds.ixrozo.scranner.ReplacePhotoActivityResultContract
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager
import com.telrifen.cjsbds.ixrozo.utils.DocumentFileUtils
import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.ixrozo.utils.UriWrapper
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import me.pqpo.smartcropperlib.SmartCropper
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * File Desc: 多页扫描编辑 - the pages taken or picked for one scan (ScanTextTableManager.tableList):
 * crop, rotate, add / replace / delete pages, rename, then scan by type behind the pay gate
 * (1 text OCR -> result screen, 2 document -> PDF / Word / pictures / Excel of pictures,
 * 3 table OCR -> Excel). Opened from the document list it shows the stored pages of one record.
 */
class ScanMultiImagesActivityView : ActivityView() {
    /**
     * Assigned in inflateBinding, so reading it before the binding is inflated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: ActivityScanMultiImagesBinding

    /**
     * Its list is the same object as ScanTextTableManager.tableList, so any change to that list is
     * what the pager shows after the next notify.
     */
    val mAdapter = ScannerAdapter()

    /**
     * Index of the page shown in the pager; updateCropText reads it through getOrNull, so an index
     * outside the list just leaves the label as it is.
     */
    var currentPosition = 0

    // 0 editing, 1 scanning, 2 done, 3 failed
    var exportState = 0

    // set by the export popup: true for pictures, false for PDF / Word
    var isPdfExport = false
    /**
     * Read by exportDocument to choose a Word file over a PDF.
     */
    var isWordExport = false

    // list size before pages are added (ChangePopAddAction)
    var tableIndex = 0

    // while the locked overlay shows, back closes the screen
    var isFinishOnBack = false

    /**
     * The record this screen edits, either loaded from the database or returned by the last
     * saveToDbFromCamera; that method deletes it before saving a new one.
     */
    var scanData: ScanDataEntity? = null

    /**
     * Set only by setTopic; the export names drop its dots, so "Scan 1.2" becomes "Scan 12_V"
     * followed by the current millis.
     */
    var fileBaseName = ""

    /**
     * Evaluated once on first access; every later type check on this screen reads this cached
     * value (3 table, 2 document, anything else the text scanner).
     */
    val mCurrentType: Int by lazy(CurrentTypeReader(this))

    /**
     * The JvmName keeps this getter from clashing on the JVM with the explicit getScanType below;
     * both return mCurrentType.
     */
    @get:JvmName("scanTypeValue")
    val scanType: Int
        get() = mCurrentType

    fun getScanType(): Int = mCurrentType

    /**
     * False when the intent has no "is_documentList" extra.
     */
    val isDocumentList: Boolean by lazy { activity.intent.getBooleanExtra("is_documentList", false) }

    val isFromSingle: Boolean by lazy(IsFromSingleInitializer(this))

    /**
     * Renamed for the same JVM signature clash with getLoadingDialog.
     */
    @get:JvmName("loadingDialogValue")
    val loadingDialog: Dialog by lazy(LoadingDialogInitializer(this))

    fun getLoadingDialog(): Dialog = loadingDialog

    /**
     * Exposed as the Lazy holder itself rather than as a delegated property, so callers receive
     * the holder and not the dialog.
     */
    val renameDialogLazy: Lazy<RenameDialog> = lazy(RenameDialogInitializer(this))

    private val mCancelDialog by lazy(CancelDialogProvider(this))

    /**
     * Built on first access, which can be showChangePopWindow or the dismiss in
     * ExportWordClickListener.
     */
    val mExportPopWindow: PopupWindow by lazy(ExportPopWindowInitializer(this))

    val mChangePopWindow: PopupWindow by lazy(ChangePopWindowProvider(this))

    val changePopWindow: PopupWindow
        get() = mChangePopWindow

    /**
     * Both are assigned in onCreate, and the platform requires registerForActivityResult to run
     * before the activity is started.
     */
    lateinit var mAddPicLauncher: ActivityResultLauncher<Int>
    lateinit var mReplacePicLauncher: ActivityResultLauncher<Int>

    /**
     * Asks Glide for full ARGB_8888 decoding instead of its default format.
     */
    val requestOptions: RequestOptions = RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        mViewBinding = ActivityScanMultiImagesBinding.inflate(inflater)
        return mViewBinding
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Add and replace results go to two ScanMultiPageCallback instances that differ only in
        // their int argument, 1 for add and 0 for replace.
        val addCallback = ScanMultiPageCallback(this, 1)
        mAddPicLauncher = activity.registerForActivityResult(AddPhotoActivityResultContract()) { addCallback.onActivityResult(it) }
        val replaceCallback = ScanMultiPageCallback(this, 0)
        mReplacePicLauncher = activity.registerForActivityResult(ReplacePhotoActivityResultContract()) { replaceCallback.onActivityResult(it) }
        // A stored record is loaded off the main path, and loadDataAndInitViews receives the
        // owner; otherwise the views are built at once over whatever tableList already holds.
        if (isDocumentList) {
            // With no "db_id" extra the id is 0.
            val dbId = activity.intent.getLongExtra("db_id", 0L)
            activity.lifecycleScope.launch { loadDataAndInitViews(this@ScanMultiImagesActivityView, dbId, owner) }
        } else {
            initViews()
        }
    }

    /** Reads the record and its pages; the pages become the list that is edited and scanned. */
    suspend fun loadDataFromDb(scanId: Long) {
        // The record and its pages come from two separate IO reads, and scanData is set before the
        // page list is rebuilt.
        val entity = withContext(Dispatchers.IO) { DbManager.getScanDataDao().getById(scanId) }
        scanData = entity
        val contents = withContext(Dispatchers.IO) { DbManager.getDataContentDao().getByParentId(scanId) }
        // Clearing this list also empties the adapter's list, because the two are the same object.
        ScanTextTableManager.tableList.clear()
        contents.forEach { content ->
            val data = ImageScannerData(content.imgPath ?: "")
            data.inCropState = false
            // For table scans the content column holds the path of a JSON table file; a missing or
            // unparsable file leaves scanResultTable null instead of throwing.
            if (mCurrentType == 3) {
                // table pages keep the path of their recognised table (JSON)
                data.tableTextFilePath = content.content ?: ""
                if (data.tableTextFilePath.isNotBlank()) {
                    data.scanResultTable = runCatching {
                        Gson().fromJson(DocumentFileUtils.readTextFile(data.tableTextFilePath), TableResultResponse::class.java)
                    }.getOrNull()
                }
            } else {
                // For the other types the content column is the recognised text itself.
                data.scanResultText = content.content
            }
            ScanTextTableManager.tableList.add(data)
        }
    }

    fun initViews() {
        mViewBinding.viewPager.adapter = mAdapter
        // Keeps one neighbour page bound on each side, and saveCropPointsAndGetTargetImage can
        // only read crop points from pages that currently have a bound holder.
        mViewBinding.viewPager.offscreenPageLimit = 1
        mViewBinding.viewPager.registerOnPageChangeCallback(ScanPageChangeListener(this))
        mViewBinding.pageNumberView.setmListener(ScanMultiPageCallback(this, 1))
        // Starts the page indicator at page 0 with the current item count.
        mViewBinding.pageNumberView.setPageCountAndCurrent(mAdapter.items.size, 0)

        mViewBinding.ivBack.onClick(BackClickAction(this))
        mViewBinding.tvFileName.onClick(FileNameViewAction(this))
        mViewBinding.ivRename.onClick(FileNameButtonAction(this))
        mViewBinding.anchorView.onClick(ChangeViewClickAction(this))
        mViewBinding.llRotate.onClick(RotateClickAction(this))
        mViewBinding.llBoxChoose.onClick(BoxChooseClickAction(this))
        mViewBinding.tvExport.onClick(ExportPageClickAction(this))
        mViewBinding.tvScan.onClick(ScanBtnClickListener(this))
        // An empty listener makes the cover consume clicks, so taps on it do not reach the views
        // underneath.
        mViewBinding.bottomBtnCover.onClick { }

        // A stored record keeps its saved title; otherwise a dated default title is chosen by
        // type.
        val topic = scanData?.topic
        if (isDocumentList && !topic.isNullOrBlank()) {
            setTopic(topic)
        } else {
            val date = TimeUtils.getDefaultDate(System.currentTimeMillis())
            setTopic(
                when (mCurrentType) {
                    3 -> ResourceUtil.getFormatString(R.string.ocr_table_topic, date)
                    2 -> ResourceUtil.getFormatString(R.string.ocr_document_topic, date)
                    else -> ResourceUtil.getFormatString(R.string.ocr_text_topic, date)
                }
            )
        }
        mViewBinding.tvScan.text = ResourceUtil.getString(
            when (mCurrentType) {
                2 -> R.string.scan_btn_export
                3 -> R.string.ocr_click_to_scan_table
                else -> R.string.ocr_click_to_scan
            }
        )
        // only the document scan has a separate export choice for the pages
        mViewBinding.tvExport.visibility = if (mCurrentType == 2) View.VISIBLE else View.GONE
        // stored pages are shown as they were saved
        mViewBinding.llRotate.visibility = if (isDocumentList) View.GONE else View.VISIBLE
        mViewBinding.llBoxChoose.visibility = if (isDocumentList) View.GONE else View.VISIBLE
        mViewBinding.anchorView.visibility = if (isDocumentList) View.GONE else View.VISIBLE
        // Stored pages skip both loaders below; VIP users get automatic edge detection and
        // everyone else gets the plain pictures.
        mAdapter.notifyDataSetChanged()
        updateCropText()
        if (!isDocumentList) {
            if (PayHelper.isVip()) autoBoxChoose() else originBitmap()
        }
    }

    fun setTopic(topic: String) {
        fileBaseName = topic
        mViewBinding.tvFileName.text = topic
    }

    /** Loads every page and asks the doc detection for the page's edges (VIP). */
    fun autoBoxChoose() {
        // The dialog is shown here, but this method does not dismiss it.
        loadingDialog.show()
        activity.lifecycleScope.launch { AutoBoxChooseStage(this@ScanMultiImagesActivityView).invoke() }
    }

    /** Loads every page without edge detection. */
    fun originBitmap() {
        // runCatching swallows any exception from loadOriginBitmaps, so a failed load leaves the
        // pages unloaded without an error.
        activity.lifecycleScope.launch { runCatching { loadOriginBitmaps() } }
    }

    fun handleBackPressed() {
        // Back closes the screen when the locked overlay is showing, when the record was opened
        // from the list, or once a scan has finished or failed. It is ignored while a scan is
        // running (state 1), and while editing it asks first.
        when {
            isFinishOnBack || isDocumentList || exportState == 2 || exportState == 3 -> activity.finish()
            exportState == 1 -> {}
            else -> mCancelDialog.show()
        }
    }

    /** Label of the crop button: full picture while cropping, auto crop otherwise. */
    fun updateCropText() {
        // An empty list returns here without touching the label.
        val item = mAdapter.items.getOrNull(currentPosition) ?: return
        mViewBinding.tvBoxChoose.text = ResourceUtil.getString(
            if (item.inCropState && !item.useChangedImg) R.string.scan_crop_full else R.string.scan_crop_auto
        )
    }

    fun refreshAdapterUi() {
        mAdapter.notifyDataSetChanged()
        mViewBinding.pageNumberView.setPageCountAndCurrent(mAdapter.items.size, currentPosition)
        // Buttons are disabled only while exportState is 1.
        setButtonsEnabled(exportState != 1)
    }

    fun setButtonsEnabled(enabled: Boolean) {
        mViewBinding.tvScan.isEnabled = enabled
        mViewBinding.tvExport.isEnabled = enabled
        mViewBinding.llRotate.isEnabled = enabled
        mViewBinding.llBoxChoose.isEnabled = enabled
        mViewBinding.anchorView.isEnabled = enabled
    }

    /** Runs block when a free use is left or the user is VIP; otherwise shows the locked overlay. */
    fun showPayThenRun(block: () -> Unit) {
        // "scan_multi" is the usage key passed to the gate; block runs only through
        // ClickTvScanStart, and the other outcome goes to ClickTvScanPay.
        PayHelper.requireFreeOrVipWithDefaults(activity, "scan_multi", ClickTvScanStart(this, block), ClickTvScanPay(this))
    }

    /** The document scan's export choices (PDF, Excel, Word, pictures, long picture). */
    fun showChangePopWindow() {
        // A negative y offset of six button heights moves the popup up over the button; a 48 px
        // button gives -288.
        mExportPopWindow.showAsDropDown(mViewBinding.tvScan, 0, -(mViewBinding.tvScan.height * 6))
    }

    /**
     * Runs the callback right away, without any permission request.
     */
    fun requestReadPermission(onGranted: () -> Unit) {
        onGranted()
    }

    fun startScanByType() {
        // Launched in the activity's lifecycleScope, so the scan is cancelled when the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            when (mCurrentType) {
                3 -> Scan(this@ScanMultiImagesActivityView).run()
                2 -> ScanDocument(this@ScanMultiImagesActivityView).run()
                else -> ScanTextScanner(this@ScanMultiImagesActivityView).run()
            }
        }
    }

    fun markAllAsScanning() {
        // onBindViewHolder shows scanAnim from isAnimationPlay, so the notify redraws every page
        // with its scanning animation.
        mAdapter.items.forEach { it.isAnimationPlay = true }
        mAdapter.notifyDataSetChanged()
    }

    fun resetScanningState() {
        mAdapter.items.forEach { it.isAnimationPlay = false }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Crops (four points) and rotates every page as edited, then writes each page to a temp file
     * (ImageScannerData.targetPhotoPath) that the scans read.
     */
    fun saveCropPointsAndGetTargetImage() {
        // This is the pager's first child cast to RecyclerView; if the cast fails, holder is null
        // for every page and no crop points are read.
        val pager = mViewBinding.viewPager.getChildAt(0) as? RecyclerView
        mAdapter.items.forEachIndexed { i, page ->
            val holder = pager?.findViewHolderForAdapterPosition(i) as? ScannerAdapter.ScannerViewHolder
            // Only a page whose holder is bound and shows the crop view updates its points; every
            // other page keeps the cropPositions it already had.
            if (holder != null && holder.binding.cropImageView.visibility == View.VISIBLE) {
                page.cropPositions = holder.binding.cropImageView.cropPoints
            }
            val src = page.rotateBitmap ?: page.originBitmap
            // A page whose bitmaps were dropped is decoded again from originPath, and that bitmap
            // also becomes its rotated bitmap.
            if (src == null && page.originPath.isNotBlank()) {
                page.originBitmap = BitmapFactory.decodeFile(page.originPath)
                page.rotateBitmap = page.originBitmap
            }
            // A page with no bitmap at all is skipped, and its changedBitmap and useChangedImg
            // stay as they were.
            val base = page.rotateBitmap ?: page.originBitmap ?: return@forEachIndexed
            val points = page.cropPositions
            // The four-point crop applies only in crop mode with exactly 4 points. Otherwise a
            // rotated bitmap, which is a different object from the original, becomes the changed
            // image. An uncropped, unrotated page is left unchanged.
            if (page.inCropState && points != null && points.size == 4) {
                page.changedBitmap = SmartCropper.crop(base, points)
                page.useChangedImg = true
            } else if (base !== page.originBitmap) {
                page.changedBitmap = base
                page.useChangedImg = true
            }
        }
        SaveCropPointsScanner(this).run()
    }

    /** Saves the pages (and their text or table file) as one record of the document store. */
    suspend fun saveToDbFromCamera(content: String, thumbPath: String, hasTable: Boolean) {
        // Records opened from the document list are never saved again.
        if (isDocumentList) return
        // The previous record is deleted before the new one is written, so a second scan replaces
        // the record instead of adding a copy.
        scanData?.let { old -> withContext(Dispatchers.IO) { DbManager.getScanDataDao().delete(old) } }
        val entity = ScanDataEntity()
        entity.topic = fileBaseName
        entity.content = content
        entity.modifyTime = System.currentTimeMillis()
        // hasTable forces type 3 whatever the screen type is.
        val type = if (hasTable) 3 else mCurrentType
        val texts = ArrayList<ScanTextTableManager.TextSaveData>()
        ScanTextTableManager.tableList.forEach {
            texts.add(
                ScanTextTableManager.TextSaveData(
                    text = it.scanResultText ?: "",
                    imgPath = it.targetPhotoPath.ifBlank { it.originPath },
                    tableTextPath = it.tableTextFilePath
                )
            )
        }
        // The returned entity becomes scanData, so later excelPath or pdfPath updates go to this
        // record.
        scanData = DocumentFileUtils.saveIntoMyDocument(type, entity, thumbPath, texts)
    }

    suspend fun savePics() = SavePics(this).run()

    suspend fun saveLargePic() = com.telrifen.cjsbds.ixrozo.scan.saveLargePic(this)

    suspend fun exportImg2Excel() = exportImg2ExcelCoroutine()

    suspend fun onAllTablesRecognized(refresh: Boolean) = endScanTable(refresh)

    fun onSavePicsFinished() {
        ScanMultiActionTask(this, 2).run()
    }

    /** Text OCR of every page is done: open the result screen. */
    fun showFinishAnimation() {
        UiRunner.post(ScanMultiActionTask(this, 6))
    }

    fun showRecognizeErrorToast(index: Int) {
        showToast(ResourceUtil.getFormatString(R.string.scan_page_failed, index + 1))
    }

    /**
     * Table OCR of every page is done. With notifyFinished the tables become one workbook (a sheet a
     * table), saved with the record and exported to Downloads (.xlsx) and shared.
     */
    suspend fun endScanTable(notifyFinished: Boolean) {
        // Without notifyFinished only the record is saved; no workbook or file is made.
        if (!notifyFinished) {
            saveToDbFromCamera("", ScanTextTableManager.tableList.firstOrNull()?.targetPhotoPath ?: "", true)
            return
        }
        val workbook = XSSFWorkbook()
        val style = PoiHelper.createHeaderCellStyle(workbook)
        // Sheets are named page-table, counting from 1, so the second table on the third page is
        // "3-2"; a page with a null result adds no sheet.
        ScanTextTableManager.tableList.forEachIndexed { i, image ->
            image.scanResultTable?.tables_result?.forEachIndexed { j, table ->
                val sheet = workbook.createSheet("${i + 1}-${j + 1}")
                PoiHelper.fillTableSheet(sheet, table.body, style)
            }
        }
        // With no table found, ScanMultiActionTask 7 is posted and nothing is saved.
        if (workbook.numberOfSheets == 0) {
            UiRunner.post(ScanMultiActionTask(this, 7))
            return
        }
        // The record is saved first so that scanData exists to receive excelPath below.
        saveToDbFromCamera("", ScanTextTableManager.tableList.firstOrNull()?.targetPhotoPath ?: "", true)
        val uri = withContext(Dispatchers.IO) {
            val excel = PoiHelper.saveWorkbookToAppDir(workbook, fileBaseName)
            scanData?.let {
                it.excelPath = excel.absolutePath
                DbManager.getScanDataDao().update(it)
            }
            // use closes the input stream; "Scan.1" is saved as "Scan1_V" plus millis plus
            // ".xlsx".
            FileInputStream(excel).use {
                PoiHelper.saveStreamToDownloads(it, fileBaseName.replace(".", "") + "_V" + System.currentTimeMillis() + ".xlsx", false)
            }
        }
        LogHelper.log(TAG, "endScanTable excel ${uri?.file?.path}")
        // A failed Downloads copy posts ScanMultiActionTask 10 and skips the toast and the share.
        if (uri == null) {
            UiRunner.post(ScanMultiActionTask(this, 10))
            return
        }
        showToast(R.string.tip_save_success)
        UiRunner.post(ScanMultiActionTask(this, 8))
        PoiHelper.shareFile(activity, uri.uri, false)
    }

    class ScannerAdapter : RecyclerView.Adapter<ScannerAdapter.ScannerViewHolder>() {
        /**
         * Assigned once at construction, so the adapter keeps this list object even if tableList
         * were later pointed elsewhere.
         */
        val mList: ArrayList<ImageScannerData> = ScanTextTableManager.tableList

        val items: ArrayList<ImageScannerData>
            get() = mList

        override fun getItemCount(): Int = mList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScannerViewHolder =
            ScannerViewHolder(ItemScanMultiImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * The changed picture has priority. Next, in crop mode, comes the crop view with saved
         * points or the full-image frame. Otherwise the plain image shows the bitmap, or Glide
         * loads originPath when no bitmap is in memory.
         */
        override fun onBindViewHolder(holder: ScannerViewHolder, position: Int) {
            val item = mList[position]
            val b = holder.binding
            val bitmap = item.rotateBitmap ?: item.originBitmap
            if (item.useChangedImg && item.changedBitmap != null) {
                b.cropImageView.visibility = View.GONE
                b.ivImage.visibility = View.VISIBLE
                b.ivImage.setImageBitmap(item.changedBitmap)
            } else if (item.inCropState && bitmap != null) {
                b.ivImage.visibility = View.GONE
                b.cropImageView.visibility = View.VISIBLE
                b.cropImageView.setImageToCrop(bitmap)
                val points = item.cropPositions
                if (points != null) b.cropImageView.setCropPoints(points) else b.cropImageView.setFullImgCrop()
            } else {
                b.cropImageView.visibility = View.GONE
                b.ivImage.visibility = View.VISIBLE
                if (bitmap != null) {
                    b.ivImage.setImageBitmap(bitmap)
                } else {
                    Glide.with(b.ivImage).load(item.originPath).into(b.ivImage)
                }
            }
            b.scanAnim.visibility = if (item.isAnimationPlay) View.VISIBLE else View.GONE
        }

        class ScannerViewHolder(val binding: ItemScanMultiImageBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        private const val TAG = "ScanMultiImagesActivityView"

        /** Writes bitmap as JPEG into tempPath; returns its path, or "" when there is nothing to write. */
        fun saveBitmapToTempFile(view: ScanMultiImagesActivityView, bitmap: Bitmap?, tempPath: String, prefix: String, index: Int): String {
            // A null bitmap writes nothing and returns an empty string.
            bitmap ?: return ""
            return try {
                // The index keeps the names of pages saved in the same millisecond apart, for
                // example prefix_1700_0.jpg and prefix_1700_1.jpg.
                val file = File(tempPath, "${prefix}_${System.currentTimeMillis()}_$index.jpg")
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                file.absolutePath
            } catch (e: Exception) {
                LogHelper.log(TAG, "saveBitmapToTempFile ${e.message}")
                ""
            }
        }

        /**
         * Table OCR of every page: a page whose picture was recognised before (t_res type 3, by the
         * md5 of its Base64) reuses that result, the others go to the table OCR service.
         */
        suspend fun scanTable(view: ScanMultiImagesActivityView, notifyFinished: Boolean) {
            showToast(R.string.tip_scan)
            view.markAllAsScanning()
            view.saveCropPointsAndGetTargetImage()
            val list = ScanTextTableManager.tableList
            // Counts finished pages, both the cached pages here and the pages finished by
            // RecognizeTableListener; the finish that brings it up to size calls endScanTable.
            val counter = AtomicInteger(0)
            val size = list.size
            // With no pages the counter could never reach size, so the scan ends here at once.
            if (size == 0) {
                view.endScanTable(notifyFinished)
                return
            }
            list.forEachIndexed { i, image ->
                val base64 = withContext(Dispatchers.IO) {
                    Base64Util.encodeBitmap(BitmapFactory.decodeFile(image.targetPhotoPath))
                }
                val md5 = Md5Utils.md5(base64)
                image.md5 = md5
                // The cached content is a file path; if that file cannot be read or parsed, the
                // page goes to the OCR service as if it were not cached.
                val cached = withContext(Dispatchers.IO) { DbManager.getResContentDao().getByMd5AndType(md5, 3) }
                val cachedTable = cached?.content?.let { path ->
                    runCatching {
                        Gson().fromJson(DocumentFileUtils.readTextFile(path), TableResultResponse::class.java)
                    }.getOrNull()
                }
                if (cachedTable != null) {
                    image.scanResultTable = cachedTable
                    image.tableTextFilePath = cached.content ?: ""
                    // With three pages of which two are cached, the counter stands at 2 after this
                    // loop and reaches 3 when the third page's OCR result arrives.
                    if (counter.incrementAndGet() == size) view.endScanTable(notifyFinished)
                } else {
                    ScannerPreviewPageManager.scanTable(
                        RecognizeTableListener(view, image, counter, size, md5, i, notifyFinished),
                        base64
                    )
                }
            }
        }

        /**
         * Document scan: the pages as an A4 PDF (2480x3507 a page) or a Word file, saved with the
         * record, copied to Downloads and shared.
         */
        suspend fun exportDocument(view: ScanMultiImagesActivityView) {
            val paths = ArrayList<String>()
            // A stored record takes its page paths from the database (id 0 when there is no
            // record); a camera scan is saved first and then uses the temp file paths.
            if (view.isDocumentList) {
                val id = view.scanData?.id ?: 0L
                withContext(Dispatchers.IO) { DbManager.getDataContentDao().getByParentId(id) }.forEach { paths.add(it.imgPath ?: "") }
            } else {
                view.saveToDbFromCamera("", ScanTextTableManager.tableList.firstOrNull()?.targetPhotoPath ?: "", false)
                ScanTextTableManager.tableList.forEach { paths.add(it.targetPhotoPath) }
            }
            val name = view.fileBaseName.replace(".", "") + "_V" + System.currentTimeMillis()
            var uri: UriWrapper? = null
            try {
                if (view.isWordExport) {
                    val document = withContext(Dispatchers.IO) { PoiHelper.imagesToDocument(paths) }
                    uri = withContext(Dispatchers.IO) { PoiHelper.saveWordDocumentToDownloads(document, name) }
                } else {
                    // The PDF is also written into the app's document directory, and its path is
                    // stored on the record before the Downloads copy.
                    val pdf = ScanTextTableManager.createPdfDocument(view.activity, paths)
                    val pdfFile = File(AppConfig.getDocumentDirectory(DocumentFileUtils.getDirectoryName(2)), "$name.pdf")
                    withContext(Dispatchers.IO) {
                        pdfFile.parentFile?.mkdirs()
                        FileOutputStream(pdfFile).use { pdf.writeTo(it) }
                        view.scanData?.let {
                            it.pdfPath = pdfFile.absolutePath
                            DbManager.getScanDataDao().update(it)
                        }
                    }
                    uri = withContext(Dispatchers.IO) { PDFHelper.savePdfToDownloads(pdf, "$name.pdf") }
                }
            } catch (e: Exception) {
                LogHelper.log(TAG, "exportDocument ${e.message}")
            }
            LogHelper.log(TAG, "exportDocument ${uri?.file?.path}")
            if (uri == null) {
                UiRunner.post(ScanMultiActionTask(view, 10))
                return
            }
            showToast(R.string.tip_save_success)
            UiRunner.post(ScanMultiActionTask(view, 8))
            // Word files and PDFs are shared through different helpers.
            if (view.isWordExport) PoiHelper.shareFile(view.activity, uri.uri, true) else PDFHelper.sharePdf(view.activity, uri.uri)
        }
    }
}
