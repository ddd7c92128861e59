/*
 * Hosts the ID card page: inflateBinding creates the binding, and onCreate sets the title, binds
 * every button to a click handler that receives this view, syncs the filter and watermark widgets,
 * and queues two IdCardViewTask runs. The public flags below are the state those handlers read and
 * change; after changing a flag they call the matching update method. Saving and export run as
 * coroutines in the activity's lifecycleScope. saveViewToDb renders the page into a bitmap and
 * stores it, creating the record on the first save and adding to it afterwards. The dialogs are
 * created lazily, on first use.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.pellenor.manager.charging.permission.PermissionRequest
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.ActivityIdCardBinding
import com.telrifen.cjsbds.ixrozo.dialog.EditWatermarkDialog
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.ixrozo.widget.ScannerWaterMarkDrawable
import com.telrifen.cjsbds.permission.PermissionHelper
import com.telrifen.cjsbds.repository.db.entity.DataContentEntity
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.onViewClick
import kotlinx.coroutines.launch

/** The view of the deprecated IdCardActivity: the two sides of an ID card on one page. */
class IdCardActivityView : ActivityView() {

    /**
     * Assigned in inflateBinding, so dateText, setDateText and every update method throw
     * UninitializedPropertyAccessException if used before inflation.
     */
    lateinit var mViewBinding: ActivityIdCardBinding
    /**
     * This class never assigns it, so it must be set before it is read, or the read throws.
     */
    lateinit var mWaterMark: ScannerWaterMarkDrawable

    var printCardsWidth = 0
    var paused = false
    /** Set once saving or export starts: back then closes without the cancel dialog. */
    var clipEnabled = false
    /**
     * Read by updateWaterMarkVisibility and updateWaterMarkText; change it first, then call both
     * to refresh the screen.
     */
    var waterMarkEnabled = false
    /**
     * Decides which of the two filter buttons updateFilterSelection marks as selected.
     */
    var isBlackFilter = false
    /** The record the page was saved as; null until the first save. */
    var scanData: ScanDataEntity? = null

    /** The document name; shown in the title. */
    val dateText: String
        get() = mViewBinding.tvDate.text.toString()

    fun setDateText(text: String) {
        mViewBinding.tvDate.text = text
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        mViewBinding = ActivityIdCardBinding.inflate(inflater)
        return mViewBinding
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The title is the current card's name, a space, then the current time in the pattern
        // yyyy-MM-dd HH:mm:ss, which is always 19 characters long.
        setDateText("${ScanDataManager.currentCard.name} ${TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")}")
        // Each handler gets this view so it can read and change the shared flags, dialogs and
        // binding.
        mViewBinding.ivBack.onViewClick(BackClick(this))
        mViewBinding.tvDate.onViewClick(RenameClick(this))
        mViewBinding.overlayView.onViewClick(HideOverlayClick(this))
        mViewBinding.ivWaterMark.onViewClick(ShowWaterMarkClick(this))
        mViewBinding.tvClip.onViewClick(ClipOptionsClick(this))
        mViewBinding.tvFilter.onViewClick(ToggleFilterPageClick(this))
        mViewBinding.tvFilterOn.onViewClick(FilterOnClick(this))
        mViewBinding.tvFilterOff.onViewClick(FilterOffClick(this))
        mViewBinding.tvWaterMark.onViewClick(WaterMarkOptionsClick(this))
        mViewBinding.tvSave.onViewClick(AlbumPermissionClick(this))
        mViewBinding.tvExport.onViewClick(ClipPermissionClick(this))
        // With the default flags, Off is selected and the watermark icon is invisible until a
        // handler enables it.
        updateFilterSelection()
        updateWaterMarkVisibility()
        // Corners and watermark are sized once laid out; the edge detection (VIP) follows.
        mViewBinding.root.post(IdCardViewTask(this, 3))
        // Both tasks go through the main thread's queue, so task 4, due no earlier than 500 ms
        // later, runs after task 3.
        mViewBinding.root.postDelayed(IdCardViewTask(this, 4), 500L)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Cleared before super.onResume, so anything the resume triggers already sees the page as
        // active.
        paused = false
        super.onResume(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The isInitialized check avoids creating a loading dialog only to dismiss it.
        if (loadingDialog.isInitialized()) loadingDialog.value.dismiss()
        super.onDestroy(owner)
    }

    /**
     * These are exposed as Lazy, so callers use .value, and onDestroy can check whether a dialog
     * was ever made.
     */
    val renameDialog = lazy(RenameDialogProvider(this))

    val cancelDialog = lazy(CancelDialogProvider(this))

    val loadingDialog = lazy(LoadingDialogProvider(this))

    //水印
    val editWatermarkDialog: EditWatermarkDialog by lazy(EditWatermarkDialogProvider(this))

    /**
     * INVISIBLE rather than GONE, so the layout does not shift when the watermark is toggled.
     */
    fun updateWaterMarkVisibility() {
        mViewBinding.ivWaterMark.visibility = if (waterMarkEnabled) View.VISIBLE else View.INVISIBLE
    }

    fun updateWaterMarkText() {
        // The label offers adding a watermark while none is set, and the preset option once one
        // is.
        mViewBinding.tvWaterMark.text =
            ResourceUtil.getString(if (waterMarkEnabled) R.string.pre_set else R.string.add_watermark)
    }

    fun updateFilterSelection() {
        mViewBinding.tvFilterOn.isSelected = isBlackFilter
        mViewBinding.tvFilterOff.isSelected = !isBlackFilter
    }

    /** Saves the page as a picture of the record (created on the first save); null when it fails. */
    suspend fun saveViewToDb(view: View): DataContentEntity? {
        // The bitmap matches the view's current size; createBitmap throws IllegalArgumentException
        // if the view has not been laid out and its width or height is 0.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Draws the whole view hierarchy, overlays included, into the bitmap.
        view.draw(Canvas(bitmap))
        val manager = ScannerPreviewPageManager.instance
        // An existing record is reused; otherwise saveBitmap creates one titled with dateText. If
        // that returns null, the method returns null and scanData stays null.
        val record = scanData
            ?: manager.saveBitmap(bitmap, ScanDataEntity().apply { topic = dateText; content = "" })
            ?: return null
        // Stored so that later saves add pages to this record instead of creating another.
        scanData = record
        // On the first save the same bitmap goes to both saveBitmap and saveContent.
        return manager.saveContent(bitmap, record)
    }

    fun saveIdCardToAlbum() {
        // The coroutine is cancelled when the activity's lifecycle is destroyed, so a save can
        // stop partway.
        activity.lifecycleScope.launch { SaveIdCardToAlbumTask(this@IdCardActivityView).run() }
    }

    fun exportPdf() {
        activity.lifecycleScope.launch { ExportPdf(this@IdCardActivityView).run() }
    }

    fun requestReadPermission(function: () -> Unit) {
        // Builds one PermissionRequest per storage permission, each with an empty granted callback
        // and a denied handler bound to this view; function is passed as the helper's callback.
        PermissionHelper.requestPermissions(
            activity,
            PermissionHelper.getStoragePermissions().map {
                PermissionRequest(it, { }, ReadPermissionDeniedHandler(this))
            },
            { function() },
            ReadPermissionInfoProvider
        )
    }
}
