/*
 * Hosts the multi-page text result screen. onCreate takes one of two paths. When opened from the
 * document list, it loads the stored record in a coroutine. Otherwise it builds dataList from
 * ScanTextTableManager.tableList, clears ScanResultDataManager.scanData and calls initView.
 * initView copies the pages into the adapter, sets up the pager and its indicator, and binds the
 * buttons. ScanResultDataManager.scanData is the shared state here: null means the pages are not
 * stored yet, and saveToDb either creates the record and sets it, or updates the record it holds.
 * Each page's text box writes edits back through an ItemTextWatcher on that page's data, and
 * saveToDb reads the texts from mAdapter.items.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.onClick
import com.talmevan.kitcommon.utils.showToast
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.ActivityScanMultiResultBinding
import com.telrifen.cjsbds.databinding.ItemScanMultiResultBinding
import com.telrifen.cjsbds.identify.picker.LoadingDialog
import com.telrifen.cjsbds.ixrozo.scan.ScanTextTableManager
import com.telrifen.cjsbds.ixrozo.utils.DocumentFileUtils
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.ixrozo.utils.UriWrapper
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * File Desc: 多页文字识别结果 - one page a recognised text (editable) with its picture; copy, word
 * selection, translate, rename, save into the documents, export PDF / Word / Excel (behind the gate).
 * A new scan reads ScanTextTableManager.tableList, a record of the document list its stored pages.
 */
class ScanMultiResultView : ActivityView() {
    lateinit var mViewBinding: ActivityScanMultiResultBinding

    /**
     * Built by AdapterFactory on first read; adapter returns this same instance.
     */
    val mAdapter: ScanMultiResultAdapter by lazy(AdapterFactory(this))

    val adapter: ScanMultiResultAdapter
        get() = mAdapter

    /**
     * initView copies these entries into mAdapter.items; this list is not read again afterwards.
     */
    var dataList: List<ScanTextTableManager.TextData> = emptyList()

    var pageIndex = 0

    // how often a Word file was exported from this screen (the next name gets " (n)")
    var pageCount = 0

    /**
     * Renames the JVM setter, because a plain setTopic(String) would clash with the setTopic
     * method below, which has the same signature.
     */
    @set:JvmName("assignTopic")
    var topic = ""

    var imageUri: Uri? = null

    /**
     * Read from the intent once and cached; false when the extra is missing.
     */
    val isFormDocumentList: Boolean by lazy { activity.intent.getBooleanExtra("is_form_document_list", false) }

    /**
     * Kept as a Lazy so its state can be checked; reading mCancelDialog creates the dialog.
     */
    val cancelDialogDelegate = lazy(CancelDialogFactory(this))

    val mCancelDialog
        get() = cancelDialogDelegate.value

    private val renameDialogDelegate = lazy(RenameDialogFactory(this))

    val renameDialog
        get() = renameDialogDelegate.value

    /**
     * Null until showLoadingDialog first runs; after that the same dialog is reused.
     */
    var loadingDialog: Dialog? = null

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        mViewBinding = ActivityScanMultiResultBinding.inflate(inflater)
        return mViewBinding
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if (isFormDocumentList) {
            // The stored record is loaded asynchronously; initView is not called on this path
            // here.
            activity.lifecycleScope.launch { loadScanData(this@ScanMultiResultView, owner) }
        } else {
            // Clears any earlier record, so a save from this new scan creates a new document
            // instead of overwriting an old one.
            ScanResultDataManager.scanData = null
            dataList = ScanTextTableManager.tableList.map {
                // A null text becomes empty, and a blank target path falls back to the origin
                // path: targetPhotoPath " " uses originPath.
                ScanTextTableManager.TextData(it.scanResultText ?: "", it.targetPhotoPath.ifBlank { it.originPath })
            }
            initView()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Runs after super; only a dialog that was ever shown exists to dismiss.
        loadingDialog?.dismiss()
    }

    fun initView() {
        val saved = ScanResultDataManager.scanData
        // The stored name is used only for a document-list entry that has a record, with a null
        // name shown as empty; otherwise the default dated title is used.
        if (isFormDocumentList && saved != null) {
            setTopic(saved.topic ?: "")
        } else {
            setTopic(ResourceUtil.getFormatString(R.string.ocr_text_topic, TimeUtils.getDefaultDate(System.currentTimeMillis())))
        }
        // Clearing first stops a second initView from adding the pages twice.
        mAdapter.items.clear()
        mAdapter.items.addAll(dataList)
        mViewBinding.viewPager.adapter = mAdapter
        mViewBinding.viewPager.registerOnPageChangeCallback(PageChangeListener(this))
        // The indicator shows one mark per page and starts on page 0, matching the pager's start.
        mViewBinding.indicator.setPageCountAndCurrent(mAdapter.items.size, 0)
        // Only the first value of the indicator callback is used, as the page to jump to.
        mViewBinding.indicator.setmListener { first, _ -> mViewBinding.viewPager.currentItem = first }

        mViewBinding.ivBack.onClick(BackClick(this))
        mViewBinding.tvFileName.onClick(RenameClick(this))
        mViewBinding.tvCopy.onClick(CopyTextClick(this))
        mViewBinding.tvSelections.onClick(SelectionsClick(this))
        mViewBinding.tvTranslate.onClick(TranslateClick(this))
        mViewBinding.tvSave.onClick(BottomPayClick(this))
        mViewBinding.tvPdf.onClick(PdfPayClick(this))
        mViewBinding.tvWord.onClick(WordPayClick(this))
        mViewBinding.tvExcel.onClick(ExcelPayClick(this))
    }

    fun setTopic(name: String) {
        topic = name
        mViewBinding.tvFileName.text = name
    }

    /** Storage permission is only asked up to Android 9; then the save runs behind the gate. */
    fun requestWritePermission(toSave: Boolean) {
        SaveAfterPayAction(this, toSave).invoke()
    }

    fun showLoadingDialog() {
        // Creates the dialog on first use and keeps it, so later calls show the same one.
        val dialog = loadingDialog ?: LoadingDialog(activity).also { loadingDialog = it }
        dialog.show()
    }

    fun refreshOnUi() {
        // Delegates to the companion, so callers outside the view can dismiss the dialog the same
        // way.
        refreshOnUi(this)
    }

    fun showExcelSavedResult(uriWrapper: UriWrapper) = onExcelImageSaved(this, uriWrapper)

    fun showExcelMissingResult() = onExcelImageFailed(this)

    /**
     * Keeps the (edited) texts in the documents: a new scan becomes a record (type 1, a page a
     * row), an opened record gets its pages' texts and name updated. auto: the save button (shows
     * the outcome).
     */
    suspend fun saveToDb(auto: Boolean) {
        val saved = ScanResultDataManager.scanData
        // No record yet, so a new one is created from the pages now in the adapter.
        if (saved == null) {
            val entity = ScanDataEntity()
            entity.topic = topic
            entity.content = ""
            entity.modifyTime = System.currentTimeMillis()
            // One save entry per page, in pager order, taken from the adapter items, which hold
            // the edited text.
            val texts = ArrayList(mAdapter.items.map { ScanTextTableManager.TextSaveData(it.text, it.imgPath) })
            // Document type 1; the first page's image is used, or null when there are no pages.
            val result = DocumentFileUtils.saveIntoMyDocument(1, entity, mAdapter.items.firstOrNull()?.imgPath, texts)
            ScanResultDataManager.scanData = result
            // scanData is assigned first, so a failed save leaves it null; the throw then skips
            // the toast and the log.
            if (result == null) throw IllegalStateException("save failed")
        } else {
            // Database reads and writes run on the IO dispatcher, off the main thread.
            withContext(Dispatchers.IO) {
                val dao = DbManager.getDataContentDao()
                val rows = dao.getByParentId(saved.id)
                // A record with no page rows keeps all texts in its content field, joined by
                // newlines: pages "a" and "b" give "a\nb".
                if (rows.isEmpty() && mAdapter.items.isNotEmpty()) {
                    saved.content = mAdapter.items.joinToString("\n") { it.text }
                }
                // Rows are matched to pages by index: with 3 rows and 2 pages, the third row keeps
                // its old text, and extra pages get no new rows.
                rows.forEachIndexed { i, row ->
                    mAdapter.items.getOrNull(i)?.let { row.content = it.text; dao.update(row) }
                }
                saved.topic = topic
                saved.modifyTime = System.currentTimeMillis()
                // The name and modify time are written whether or not any page rows changed.
                DbManager.getScanDataDao().update(saved)
            }
        }
        // Only a save started by the user shows the success toast.
        if (auto) {
            showToast(R.string.tip_save_success)
        }
        LogHelper.log("ScanMultiResultView", "saveToDb ${ScanResultDataManager.scanData?.id}")
    }

    class ScanMultiResultAdapter : RecyclerView.Adapter<ScanMultiResultAdapter.ScanMultiResultViewHolder>() {
        var context: Context? = null
        var items: ArrayList<ScanTextTableManager.TextData> = ArrayList()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanMultiResultViewHolder =
            ScanMultiResultViewHolder(ItemScanMultiResultBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ScanMultiResultViewHolder, position: Int) {
            val data = items[position]
            val itemBinding = holder.binding
            // The old watcher is removed before setText; otherwise setText on a recycled holder
            // would run the previous watcher and write this page's text into another page's data.
            holder.watcher?.let { itemBinding.contentText.removeTextChangedListener(it) }
            itemBinding.contentText.setText(data.text)
            // The new watcher is tied to this position's data, so typing edits that entry in
            // items.
            val watcher = ItemTextWatcher(data)
            itemBinding.contentText.addTextChangedListener(watcher)
            holder.watcher = watcher
            // full screen text hides the picture
            itemBinding.ivImage.visibility = if (data.textShowAllScreen) View.GONE else View.VISIBLE
            // The toggle label names the view you switch to: the image while the text fills the
            // screen, the full text otherwise.
            itemBinding.tvShowAll.text = ResourceUtil.getString(if (data.textShowAllScreen) R.string.scan_result_show_image else R.string.scan_result_show_all)
            itemBinding.tvShowAll.onClick(ToggleShowAllClick(data, this))
            // Glide loads the page image from imgPath into the image view.
            Glide.with(itemBinding.ivImage).load(data.imgPath).into(itemBinding.ivImage)
        }

        class ScanMultiResultViewHolder(val binding: ItemScanMultiResultBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Kept per holder so the next bind can detach it.
             */
            var watcher: ItemTextWatcher? = null
        }
    }

    companion object {
        fun refreshOnUi(view: ScanMultiResultView) {
            // Posted to the UI thread, so background coroutines can call it to dismiss the dialog.
            UiRunner.runOnUiThread { view.loadingDialog?.dismiss() }
        }
    }
}
