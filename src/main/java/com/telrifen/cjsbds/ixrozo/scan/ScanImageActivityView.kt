/*
 * Runs the preview screen for one captured or imported picture before it is recognised, wiring
 * crop, rotate and retake controls, the output name and the scan button. onCreate either loads a
 * saved record by database id when opened from the document list, or builds the view at once
 * through initView. The view model's ready flag drives which controls are enabled. Table
 * recognition hashes the image and can reuse a result cached in oldTableMap, saving a record and
 * holding the result screen until at least minDelayMillis have passed since timerStartTime. Export
 * methods copy stored or newly built PDF, Word or Excel files into downloads, use up one free use
 * and share them; exportState then decides what the back action does.
 */
package com.telrifen.cjsbds.ixrozo.scan

import app.task.ScanImageActionTask
import app.task.ScanResultTask

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.manager.FreeUseManager
import com.bumptech.glide.Glide
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.config.AppConfig
import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager
import com.telrifen.cjsbds.ixrozo.scranner.TableDataHolder
import com.telrifen.cjsbds.ixrozo.scranner.TextDataHolder
import com.telrifen.cjsbds.ixrozo.scanresult.ScanMultiResultActivity
import com.telrifen.cjsbds.ixrozo.utils.DocumentFileUtils
import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.ixrozo.utils.UriWrapper
import com.telrifen.cjsbds.databinding.ActivityScanImageBinding
import com.telrifen.cjsbds.identify.main.utils.Base64Util
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.Md5Utils
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.onClick
import com.talmevan.kitcommon.utils.toast

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * File Desc: 拍照获得一张图片 或者 导入一张图片做识别之前的预览
 */
@Deprecated("Use ScanMultiImagesView instead")
class ScanImageActivityView : ActivityView() {
    lateinit var mViewBinding: ActivityScanImageBinding

    // 是否需要重新加载图片
    var needsReload = false
    /**
     * Zero means nothing has been exported yet, so handleBack asks for confirmation; the export
     * paths set it to modeText, after which back closes the screen.
     */
    var exportState = 0
    var retryCount = 0
    /**
     * Read once on first access; getSrcImgPath turns a null result into an empty string before it
     * is handed to Glide.
     */
    val mSrcImgPath: String? by lazy(SrcImgPathReader(this))
    /**
     * Type 1 hides the file-name row and uses the generic scan label. Types 2 and 3 get a dated
     * default topic.
     */
    val mCurrentType: Int by lazy {
        // The type defaults to 1 when the intent carries no "type" extra.
        activity.intent.getIntExtra("type", 1)
    }
    val modeImage = 1
    val modeText = 2
    val modeTable = 3
    /**
     * Keyed by the MD5 of the image's Base64 text, so the same picture finds the same cached table
     * result.
     */
    val oldTableMap = hashMapOf<String, TableDataHolder>()
    val oldTextMap = hashMapOf<String, TextDataHolder>()
    /**
     * Holds the record being shown or last saved; saveToDb deletes this record before storing its
     * replacement and then points this field at the new one.
     */
    var scanData: ScanDataEntity? = null
    /**
     * Only setTopic writes this, which keeps the field and the file-name label in step.
     */
    var topic = ""
        private set
    var isDocumentList = false

    // 原图Bitmap对象
    var originalBitmap: Bitmap? = null
    /**
     * Set from the crop widget's result when the user crops; onResume loads this bitmap back into
     * the preview when needsReload is set.
     */
    var previewBitmap: Bitmap? = null

    // 原图路径
    var imagePath: String? = null

    // Word or Pdf，默认Pdf
    var isWordExport = false

    // 应该退出
    var shouldFinish = false

    // 保存定时器开始时间
    var timerStartTime: Long = 0

    // 定时器结束时间
    private var timerStopTime: Long = 0

    // 最小延迟时间（毫秒）
    private val minDelayMillis = 1000L

    val matrixArray by lazy(RotationMatricesInitializer(this))

    val loadingDialog by lazy(LoadingDialogProvider(this))

    /**
     * The crop_quit_confirm label sits on the cancel button, and its onCancel runs
     * CancelFinishAction; the cancel_scan strings give the title and message.
     */
    private val mCancelDialog by lazy {
        ConfirmCancelDialog(activity).apply {
            title = ResourceUtil.getString(R.string.cancel_scan_title)
            message = ResourceUtil.getString(R.string.cancel_scan_message)
            confirmText = ResourceUtil.getString(R.string.cancel)
            cancelText = ResourceUtil.getString(R.string.crop_quit_confirm)
            onCancel = CancelFinishAction(this@ScanImageActivityView)
        }
    }

    val mRenameDialog by lazy(RenameDialogProvider(this))

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        //为了判断是否是从文件列表过来的
        isDocumentList = activity.intent.getBooleanExtra("is_documentList", false)
        if (isDocumentList) {
            // A missing extra gives -1; the id is passed on to LoadScanDataTask as it is, and
            // initView is not called directly on this path.
            val dbId = activity.intent.getLongExtra("db_id", -1L)
            owner.lifecycleScope.launch { LoadScanDataTask(this@ScanImageActivityView, dbId, owner).load() }
        } else {
            initView(owner)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Without the flag set, resuming the screen does not touch the preview or the controls.
        if (!needsReload) {
            return
        }

        // 重新加载图片和更新UI
        Glide.with(activity).load(previewBitmap)
            .fitCenter().into(mViewBinding.ivCrop)
        // Records from the document list show only the fitted preview, never the crop widget.
        mViewBinding.cropImageView.visibility = if (isDocumentList) View.GONE else View.VISIBLE
        val vm = viewModel as ScanImageVM?
        if (vm != null) {
            vm.ready.value = !isDocumentList
        }
        // These two controls are re-enabled directly, apart from the ready flag set above.
        mViewBinding.llReTakePhoto.isEnabled = true
        mViewBinding.llClipImg.isEnabled = true
        needsReload = false
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }


    fun initView(owner: LifecycleOwner) {
        /**直接返回*/
        mViewBinding.ivBack.onClick(InitBackViewCallback(this))

        mViewBinding.cropImageView.setAutoScanEnable(false)
        mViewBinding.cropImageView.setShowGuideLine(false)
        // The same source is loaded twice: as a bitmap into the crop widget through
        // CropImageTarget, and fitted into ivCrop for display.
        Glide.with(activity).asBitmap().load(getSrcImgPath()).into(CropImageTarget(this, mViewBinding.cropImageView))

        LogHelper.log("CameraPreview_FV", "mSrcImgPath1 " + getSrcImgPath())
        Glide.with(activity)
            .load(getSrcImgPath())
            .fitCenter().into(mViewBinding.ivCrop)

        // Retake, rotate and crop are hidden for saved records, which keep their image as stored.
        mViewBinding.llReTakePhoto.visibility = if (isDocumentList) View.GONE else View.VISIBLE
        mViewBinding.llRotateImg.visibility = if (isDocumentList) View.GONE else View.VISIBLE
        mViewBinding.llClipImg.visibility = if (isDocumentList) View.GONE else View.VISIBLE

        // Setting ready also drives setButtonsEnabled through the observer below, so document-list
        // records start with the scan and edit controls disabled.
        val vm = viewModel as ScanImageVM?
        if (vm != null) {
            vm.ready.value = !isDocumentList
        }

        // Type 1 has no file-name row, so it gets no rename handler and no topic.
        if (getCurrentType() == 1) {
            mViewBinding.llFileName.visibility = View.GONE
        } else {
            mViewBinding.llFileName.visibility = View.VISIBLE
            mViewBinding.llFileName.onClick(RenameClickListener(this))
            // A loaded record keeps its stored topic; if the record is missing, the type checks
            // below supply a dated default instead.
            if (isDocumentList && scanData != null) {
                setTopic(scanData!!.topic)
            } else if (getCurrentType() == 2) {
                // Types 2 and 3 use the same dated format and differ only in the string resource,
                // text topic or table topic.
                val date = TimeUtils.getDefaultDate(System.currentTimeMillis())
                setTopic(ResourceUtil.getFormatString(R.string.ocr_text_topic, date))
            } else if (getCurrentType() == 3) {
                val date = TimeUtils.getDefaultDate(System.currentTimeMillis())
                setTopic(ResourceUtil.getFormatString(R.string.ocr_table_topic, date))
            }
        }
        // 重新拍照
        mViewBinding.llReTakePhoto.onClick(FinishClickListener(this))
        mViewBinding.llRotateImg.onClick(RotateClickListener(this))
        mViewBinding.llClipImg.onClick {
            // Each crop replaces the preview bitmap with the widget's current cut; the original
            // image in the crop widget stays as it was.
            previewBitmap = mViewBinding.cropImageView.crop()
            mViewBinding.ivCrop.setImageBitmap(previewBitmap)
        }

        // Types outside 1 to 3 leave the scan label as the layout defines it.
        if (getCurrentType() == 1) {
            mViewBinding.tvScan.text = ResourceUtil.getString(R.string.ocr_click_to_scan)
        } else if (getCurrentType() == 2) {
            mViewBinding.tvScan.text = ResourceUtil.getString(R.string.ocr_click_to_scan_text)
        } else if (getCurrentType() == 3) {
            mViewBinding.tvScan.text = ResourceUtil.getString(R.string.ocr_click_to_scan_table)
        }

        mViewBinding.tvScan.onClick(ExportClickListener(this))

        mViewBinding.root.onClick(HideExportListener(this))
        mViewBinding.tvExportPDF.onClick(ExportDismissListener(this))
        mViewBinding.tvExportWord.onClick(ExportModeCallback(this))

        (viewModel as ScanImageVM?)?.ready?.observe(owner) {
            setButtonsEnabled(it)
        }

    }

    fun setTopic(top: String) {
        topic = top
        mViewBinding.tvFileName.text = topic
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        mViewBinding = ActivityScanImageBinding.inflate(inflater)
        return mViewBinding
    }

    fun handleBack() {
        // shouldFinish takes priority over every other check, and saved records always close
        // without a dialog.
        if (shouldFinish) {
            activity.finish()
        } else if (isDocumentList) {
            activity.finish()
        } else {
            // Only state 0 asks for confirmation; modeText and modeTable close at once, and any
            // other value, modeImage included, ignores the back action.
            when (exportState) {
                0 -> mCancelDialog.show()
                modeText -> activity.finish()
                modeTable -> activity.finish()
                else -> {
                }
            }
        }
    }

    fun dismissLoading() {
        UiRunner.post(ScanImageActionTask(this, 4))
    }

    fun startScan() {
        // The cover stays up while the free-use or VIP check runs; ClickScanUnlock shows the
        // locked overlay when the check does not pass.
        mViewBinding.bottomBtnCover.visibility = View.VISIBLE
        PayHelper.requireFreeOrVipWithDefaults(activity, "", ClickScanCallback(this), ClickScanUnlock(this))
    }

    /**
     * The image's Base64 text is both what is sent to the scanner and the input to the MD5 cache
     * key.
     */
    suspend fun recognizeTable() {
        // A null imagePath becomes an empty path before decoding.
        val imgPath = imagePath ?: ""
        val imageBase64 = Base64Util.bitmapToBase64(BitmapFactory.decodeFile(imgPath))
        val md5 = Md5Utils.md5(imageBase64)
        // On a cache miss, the listener is given the path so it can finish the work; this method
        // returns at once without saving or timing.
        if (!oldTableMap.containsKey(md5)) {
            ScannerPreviewPageManager.scanTable(ScanImageActivityViewRecognizeTableListener(this, imgPath), imageBase64)
            return
        }
        LogHelper.log(
            "ScanImageActivityView",
            "recognizeTable mOldTableMap.containsKey md5 = $md5, imgPath = $imgPath"
        )
        val curTableData = oldTableMap[md5]
        val excelPath = curTableData?.excelPrivatePath ?: ""
        // For a cached table, the stored Excel path becomes the record's file, the source image
        // its thumbnail, and the content stays empty.
        saveToDb(excelPath, imgPath, "", true)
        recordTimerStop()
        // For example, a start at 1000 ms and a stop at 1400 ms leave 600 ms, so the result screen
        // opens 1000 ms after the start.
        val delay = getRemainingDelay()
        mViewBinding.root.postDelayed(
            ScanResultTask(this, curTableData, 2),
            delay
        )
    }

    suspend fun copyPdfFromDb() {
        // Any exception, including a missing PDF file, is caught here and handled only by posting
        // action 7.
        runCatching {
            scanData?.let { scanData ->
                LogHelper.log("ScanImageActivityView", "copyPdfFromDb " + scanData.pdfPath)
                // The millisecond suffix gives each copy a distinct name, for example
                // "Receipt_V1700000000000.pdf".
                val fileName = topic + "_V" + System.currentTimeMillis() + ".pdf"
                val uriWrapper = withContext(Dispatchers.IO) {
                    FileInputStream(scanData.pdfPath).use {
                        PDFHelper.saveStreamToDownloads(it, fileName)
                    }
                }

                // A null result from the copy skips the toast, the free-use charge and the share,
                // and exportState stays as it was.
                if (uriWrapper != null) {
                    toast(uriWrapper.file?.path ?: "")
                    // A free use is charged only after a copy reached downloads.
                    FreeUseManager.useOneFreeTime()
                    dismissLoading()
                    PDFHelper.sharePdf(activity, uriWrapper.uri)
                    refreshDisplay()
                    exportState = modeText
                }
            }
        }.onFailure {
            UiRunner.post(ScanImageActionTask(this, 7))
        }
    }

    /**
     * Builds a Word file when isWordExport is set and a PDF otherwise. The private path, URI and
     * downloads name are written into textData, and the downloads URI wrapper is returned.
     */
    suspend fun createExportFile(
        text: String,
        textData: TextDataHolder
    ): UriWrapper? {
        val fileName = topic
        var uriWrap: UriWrapper? = null
        if (isWordExport) {
            val texts = arrayListOf<String>()
            texts.add(text)
            val document = PoiHelper.textsToDocument(texts)
            // Word files go under the document directory for directory type 3, created on demand.
            val file = File(
                AppConfig.getDocumentDirectory(
                    DocumentFileUtils.getDirectoryName(
                        3
                    )
                )
            )
            if (!file.exists()) {
                file.mkdirs()
            }

            // Dots are stripped before the extension is added, so the topic "Scan 1.2" gives "Scan
            // 12.docx"; a topic already ending in .docx is used unchanged.
            val docxName = if (!fileName.endsWith(".docx")) {
                "${fileName.replace(".", "")}.docx"
            } else {
                fileName
            }
            val out = File(file, docxName)
            // The document is written to private storage first, then that file is read back and
            // copied to downloads under the topic name.
            FileOutputStream(out).use { outputStream -> document.write(outputStream) }
            uriWrap = FileInputStream(out).use { inputStream ->
                PoiHelper.saveStreamToDownloads(inputStream, fileName, true)
            }
            textData.wordPrivatePath = out.absolutePath ?: ""
            textData.wordUri = uriWrap?.uri
            textData.wordFileName = uriWrap?.file?.name ?: ""
            LogHelper.log(
                "ScanImageActivityView",
                "curTextData.pdfPath ${textData.pdfPrivatePath}"
            )
            return uriWrap
        }
        val texts = arrayListOf<String>()
        texts.add(text)
        val pdfFile = PDFHelper.createPdfFromTexts(activity, fileName, texts)
        // If PDF creation returns null, textData keeps its old PDF fields and the method returns
        // null.
        if (pdfFile != null) {
            withContext(Dispatchers.IO) {
                uriWrap = FileInputStream(pdfFile).use {
                    PDFHelper.saveStreamToDownloads(it, pdfFile.name)
                }
            }
            textData.pdfPrivatePath = pdfFile.absolutePath ?: ""
            textData.pdfUri = uriWrap?.uri
            textData.pdfFileName = uriWrap?.file?.name ?: ""
        }
        LogHelper.log(
            "ScanImageActivityView",
            "curTextData.pdfPath ${textData.pdfPrivatePath}"
        )
        return uriWrap
    }

    suspend fun copyExcelFromDb() {
        // Any exception, including a missing Excel file, is caught here and handled only by
        // posting action 6.
        runCatching {
            scanData?.let { scanData ->
                LogHelper.log("ScanImageActivityView", "copyExcelFromDb " + scanData.pdfPath)
                // Same naming as copyPdfFromDb, but with an .xlsx extension and the stored
                // excelPath as the source.
                val fileName = topic + "_V" + System.currentTimeMillis() + ".xlsx"
                val uriWrapper = withContext(Dispatchers.IO) {
                    FileInputStream(scanData.excelPath).use {
                        PoiHelper.saveStreamToDownloads(it, fileName, false)
                    }
                }

                if (uriWrapper != null) {
                    toast(uriWrapper.file?.path ?: "")
                    FreeUseManager.useOneFreeTime()
                    dismissLoading()
                    PoiHelper.shareFile(activity, uriWrapper.uri, false)
                    refreshDisplay()
                    exportState = modeText
                }
            }
        }.onFailure {
            UiRunner.post(ScanImageActionTask(this, 6))
        }
    }

    fun getSrcImgPath(): String {
        return mSrcImgPath ?: ""
    }

    fun getCurrentType(): Int {
        return mCurrentType
    }

    fun recordTimerStop() {
        timerStopTime = System.currentTimeMillis()
    }

    fun getRemainingDelay(): Long {
        // If the stop time is before the start time, elapsed is negative and the full delay plus
        // that gap is returned.
        val elapsed = timerStopTime - timerStartTime
        val remaining = minDelayMillis - elapsed
        // For example, a start at 1000 ms and a stop at 2500 ms give -500, which is clamped to 0
        // so the result is posted at once.
        return if (remaining < 0L) 0L else remaining
    }

    suspend fun saveToDb(
        privateFilePath: String?,
        thumbPrivateFilePath: String?,
        content: String?,
        hasTable: Boolean
    ) {
        LogHelper.log(
            "ScanImageActivityView",
            "saveToDb privateFilePath $privateFilePath thumb $thumbPrivateFilePath"
        )
        // Replacing rather than updating means a second save never leaves two records for one
        // scan.
        val updateDataEntity = scanData
        if (updateDataEntity != null) {
            DbManager.getScanDataDao().delete(updateDataEntity)
        }

        val scanData = ScanDataEntity()
        scanData.topic = topic
        // Table records keep their file in excelPath with empty content; text records store only
        // the text, and privateFilePath is not used for them.
        if (hasTable) {
            scanData.content = ""
            scanData.excelPath = privateFilePath
        } else {
            scanData.content = content
        }
        // The type is 3 for tables and 2 for text, matching the directory type used for Word files
        // above.
        val type = if (hasTable) {
            3
        } else {
            2
        }
        // The entity that is returned is kept, so the next saveToDb deletes this record rather
        // than an older one.
        this.scanData = DocumentFileUtils.saveFileIntoMyDocument(type, scanData, thumbPrivateFilePath)
    }

    fun refreshDisplay() {
        UiRunner.post(ScanImageActionTask(this, 8))
    }

    fun refreshDialogStatus() {
        dismissLoading()
    }

    /** The text scanner's result: the picture and its text on the result screen. */
    fun displayFitTrans(path: String, text: String) {
        ScanMultiResultActivity.launchWithImage(activity, path, text)
        // This is marked as exported before the refresh, so returning here through back closes the
        // screen without the dialog.
        exportState = modeText
        refreshDisplay()
    }

    /**
     * Both the row containers and their inner text and icon views are toggled, so retake and crop
     * look disabled as well as refuse taps.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        mViewBinding.tvScan.isEnabled = enabled
        mViewBinding.llReTakePhoto.isEnabled = enabled
        mViewBinding.tvReTakePhoto.isEnabled = enabled
        mViewBinding.ivReTakePhoto.isEnabled = enabled
        mViewBinding.llClipImg.isEnabled = enabled
        mViewBinding.tvClipImg.isEnabled = enabled
        mViewBinding.ivClipImg.isEnabled = enabled
    }

}
