/*
 * Backs the card preview screen. It inflates the binding, reads the parent id from the intent,
 * gives each button a click handler that holds this view, and fills a RecyclerView of images from
 * a lifecycle coroutine. The adapter and the dialogs are built lazily by factory classes. Export
 * results come back through the exportImgExcel and saveLargeImage callbacks, and each of them
 * closes loadingDialog and shows a toast.
 */
package com.telrifen.cjsbds.ixrozo.showcards

import android.app.Dialog
import android.content.Context
import android.graphics.pdf.PdfDocument
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.ActivityShowCardsBinding
import com.telrifen.cjsbds.databinding.ItemCardImageBinding
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.telrifen.cjsbds.ixrozo.utils.UriWrapper
import app.ui.widget.ShowCardsTask
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.showToast
import com.talmevan.kitcommon.utils.singleClick

import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ShowCardsActivityView : ActivityView() {
    /**
     * Assigned only in inflateBinding. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: ActivityShowCardsBinding

    /**
     * Read lazily so the intent is only touched once the activity exists; a missing "type" extra
     * gives 5 (IntentTypeProvider).
     */
    val mType by lazy(IntentTypeProvider(this))

    /**
     * Stays -1 when the intent carries no parent_id extra, because onCreate passes -1 as the
     * default.
     */
    var parentId = -1L
    var scanData: ScanDataEntity? = null
    var fileName = ""
    var pendingReload = false

    val imagePaths = arrayListOf<String>()

    /**
     * Shows one image per path in items. Both context and items are lateinit, so they must be set
     * before the RecyclerView asks for a count or a view holder.
     */
    class CardImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        inner class CardImageViewHolder(viewBinding: ItemCardImageBinding) : RecyclerView.ViewHolder(viewBinding.getRoot()) {
            val binding = viewBinding
        }

        lateinit var context: Context
        lateinit var items: ArrayList<String>

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_card_image, parent, false)
            return CardImageViewHolder(ItemCardImageBinding.bind(view))
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // This cast holds because onCreateViewHolder only ever creates CardImageViewHolder.
            val realHolder = holder as CardImageViewHolder
            val path = items[position]

            // Glide loads the path asynchronously into the image view, so binding stays cheap
            // while scrolling.
            Glide.with(context).load(path).into(realHolder.binding.image)
        }
    }

    val adapter by lazy(CardImageAdapterFactory(this))

    val cards = arrayListOf<DataContentEntity>()

    val loadingDialog: Dialog by lazy(LoadingDialogFactory(this))

    /**
     * Unlike the other lazies, this keeps the Lazy object itself. Callers therefore use
     * renameDialog.value and can check isInitialized before touching the dialog.
     */
    val renameDialog = lazy(RenameDialogFactory(this))


    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val inflate = ActivityShowCardsBinding.inflate(inflater)
        mViewBinding = inflate
        return inflate
    }


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        parentId = activity.getIntent().getLongExtra("parent_id", -1L)

        // Every handler gets this view so it can reach the binding, the dialogs and the loaded
        // cards.
        mViewBinding.llFileName.singleClick(FileNameClick(this))
        mViewBinding.ivBack.singleClick(BackClick(this))
        mViewBinding.tvExport.singleClick(ToggleExportPanelClick(this))
        mViewBinding.tvExportPDF.singleClick(ExportPdfClick(this))
        mViewBinding.tvExportImgExcel.singleClick(ExportImgExcelClick(this))
        mViewBinding.tvSavePic.singleClick(ExportImageClick(this))
        mViewBinding.tvSaveLongPic.singleClick(ExportLargeImageClick(this))
        mViewBinding.clRoot.singleClick(HideExportPanelClick(this))

        owner.lifecycleScope.launch {
            // The record and its pages come from the database; a failed read leaves the pager
            // empty and says so.
            try {
                loadAndShowCards()
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops along with the lifecycle,
                // instead of posting the failure task for a screen that is already gone.
                if (e is kotlinx.coroutines.CancellationException) throw e
                UiRunner.post(ShowCardsTask(this@ShowCardsActivityView, 1))
            }
        }
    }

    /** Writes the PDF into Downloads; null when it could not be saved. */
    suspend fun exportPdfFile(pdfDocument: PdfDocument, fileName: String): UriWrapper? {
        // ExportPdfCoroutine fills mutable holders rather than returning a value. Whatever it
        // leaves in fileUri.element is the result, and that stays null if it never sets one.
        val fileUri = Ref.ObjectRef<UriWrapper?>()
        val fileStr = Ref.ObjectRef<String>()
        fileStr.element = fileName
        ExportPdfCoroutine(pdfDocument, fileUri, fileStr)()
        return fileUri.element
    }

    fun exportImgExcelDone(fileUri: UriWrapper) = ExportExcelShareTask(this, fileUri).run()

    fun exportImgExcelNoFile() = ExportImgErrorTask(this).run()

    fun exportImgExcelFailed() = ExportExcelErrorTask(this).run()

    /**
     * Pairs with saveLargeImageFailed. Both must dismiss the loading dialog that the long-image
     * export shows, or the screen stays blocked.
     */
    fun saveLargeImageDone() {
        loadingDialog.dismiss()
        showToast(R.string.save_success)
    }

    fun saveLargeImageFailed() {
        loadingDialog.dismiss()
        showToast(R.string.save_fail)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        pendingReload = false
        super.onResume(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        if (pendingReload && !activity.isFinishing && !activity.isDestroyed) {
        }
    }

}
