/*
 * Drives a paged image-crop screen. On create it copies each entry of
 * ImageCropDataManager.cardList into cropResultList and the local cardList. The user can then
 * toggle crop mode, rotate in 90 degree steps, or delete pages. CardsCropAdapter holds the
 * per-page CardCropData list, which every handler reads and mutates through currentPosition, and
 * binds each page either as a crop view with draggable corners or as a plain image. On done, each
 * page's changedBitmap becomes a cropped or merely rotated bitmap, the bitmaps are written as JPEG
 * files on the IO dispatcher, and the list goes to CameraTranslateResultDataManager before the
 * activity finishes.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.cameratranslate.CameraTranslateResultDataManager
import com.telrifen.cjsbds.ixrozo.config.AppConfig
import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.ixrozo.eventbus.EventMsg
import com.telrifen.cjsbds.ixrozo.scancards.CardCropData
import com.telrifen.cjsbds.ixrozo.utils.SmartCropViewHelper
import com.telrifen.cjsbds.databinding.ActivityCardCropBinding
import com.telrifen.cjsbds.databinding.ItemCropCardsBinding
import com.telrifen.cjsbds.identify.picker.LoadingDialog
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.click
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.math.abs
import me.pqpo.smartcropperlib.SmartCropper
import org.greenrobot.eventbus.EventBus

class ImageCropActivityView : ActivityView() {
    /**
     * Assigned only in inflateBinding; reading it before that throws.
     */
    lateinit var viewBinding: ActivityCardCropBinding
    /**
     * Index of the shown page, used by every click handler and the delete dialog to pick the entry
     * in adapter.cardData; it starts from the "position" intent extra and is updated by
     * ImageCropPageListener.
     */
    var currentPosition = 0
    /**
     * Holds the page list every handler indexes, so it must be assigned before any click handler
     * runs.
     */
    lateinit var adapter: CardsCropAdapter
    /**
     * May stay null; the done handler treats null the same as a dialog that is not showing.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Filled with the copies made in onCreate; they are new objects, but their bitmaps and point
     * arrays are the same references as in the manager's cardList.
     */
    val cardList = ArrayList<CardCropData>()


    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityCardCropBinding.inflate(inflater).also {
            this.viewBinding = it
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Cleared first so a repeated onCreate does not append duplicates to the shared result
        // list.
        ImageCropDataManager.cropResultList.clear()
        // Each entry is rebuilt field by field so this screen edits new CardCropData objects;
        // fields not passed here are left to the constructor's defaults.
        ImageCropDataManager.cardList.forEach { cardCropData ->
            ImageCropDataManager.cropResultList.add(
                CardCropData(
                    originPath = cardCropData.originPath,
                    realPath = cardCropData.realPath,
                    inCropState = cardCropData.inCropState,
                    originBitmap = cardCropData.originBitmap,
                    changedBitmap = cardCropData.changedBitmap,
                    cropPositions = cardCropData.cropPositions,
                    fullPositions = cardCropData.fullPositions,
                    rotateMatrixArray = cardCropData.rotateMatrixArray,
                    rotateBitmap = cardCropData.rotateBitmap,
                    degree = cardCropData.degree,
                    hasAutoChoose = cardCropData.hasAutoChoose
                )
            )
        }
        cardList.addAll(ImageCropDataManager.cropResultList)


        // Page to open at; 0 when the intent has no "position" extra.
        currentPosition = activity.intent.getIntExtra("position", 0)
        // Back shows the quit dialog instead of closing at once.
        viewBinding.ivBack.click {
            quitDialog.show()
        }
        // Posted to the pager's message queue, so ImageCropViewTask with code 0 runs after
        // onCreate returns.
        viewBinding.pager.post(
            ImageCropViewTask(this, 0)
        )
        // Crop toggle: switches the current page between crop mode and plain view, then rebinds
        // it.
        viewBinding.llCrop.click {
            adapter.cardData[currentPosition].inCropState =
                !adapter.cardData[currentPosition].inCropState
            // Leaving crop mode drops the crop points and resets changedBitmap to the rotated
            // bitmap, so the next entry into crop mode starts again from the full image.
            if (!adapter.cardData[currentPosition].inCropState) {
                adapter.cardData[currentPosition].cropPositions = null
                adapter.cardData[currentPosition].changedBitmap =
                    adapter.cardData[currentPosition].rotateBitmap
            }
            adapter.notifyItemChanged(currentPosition)
            updateTitleText()
        }
        // Rotate: adds 90 degrees, rebuilds rotateBitmap and carries the crop points over to the
        // new orientation.
        viewBinding.llRotate.click {
            val activeCardPosition = currentPosition
            val cardData = adapter.cardData
            val oldDegree = cardData[activeCardPosition].degree
            LogHelper.log("ImageCropActivityView", "llRotate oldDegree $oldDegree")
            // Degree cycles 0, 90, 180, 270, 0; e.g. 270 + 90 = 360, and 360 % 360 = 0.
            cardData[activeCardPosition].degree = (oldDegree + 90) % 360
            LogHelper.log("ImageCropActivityView", "llRotate degree ${cardData[activeCardPosition].degree}")
            // At 0 the original is reused with no rotation call; otherwise the rotated copy is
            // always built from originBitmap with the full degree, not from the previous rotated
            // bitmap.
            cardData[activeCardPosition].rotateBitmap =
                if (cardData[activeCardPosition].degree == 0) cardData[activeCardPosition].originBitmap
                else SmartCropViewHelper.rotateBitmap(
                    cardData[activeCardPosition].originBitmap,
                    cardData[activeCardPosition].degree
                )
            // The page's holder is found through the pager's first child, its inner RecyclerView.
            val vh =
                (viewBinding.pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                    activeCardPosition
                )
            val cropSmartCropView = (vh as CardsCropAdapter.CardsCropViewHolder).binding.cropImageView
            // Live points from the crop view when it is shown, which include drags not yet saved;
            // otherwise the stored cropPositions, which may be null.
            val cropPointArray = if (cropSmartCropView.visibility == View.VISIBLE) cropSmartCropView.getCropPoints()
            else cardData[activeCardPosition].cropPositions
            // Matrices are built once per card from originBitmap and reused by later rotations.
            if (cardData[activeCardPosition].rotateMatrixArray == null) {
                cardData[activeCardPosition].rotateMatrixArray =
                    SmartCropViewHelper.createRotationMatrices(cardData[activeCardPosition].originBitmap)
            }
            // the matrix for the previous angle maps the crop points onto the rotated image
            val matrix = cardData[activeCardPosition].rotateMatrixArray?.get(oldDegree / 90)
            if (matrix != null) {
                LogHelper.log("ImageCropActivityView", "matrix " + matrix.toShortString())
                // With no points there is nothing to map, and cropPositions is left unchanged.
                if (cropPointArray != null) {
                    val startArray = SmartCropViewHelper.pointsToFloatArray(cropPointArray)
                    // mapPoints transforms the flat x,y array in place, so startArray holds the
                    // rotated coordinates afterwards.
                    matrix.mapPoints(startArray)
                    val results = SmartCropViewHelper.floatArrayToPoints(startArray)
                    cardData[activeCardPosition].cropPositions = results
                }
            }
            // Rebinding feeds the new rotateBitmap and the mapped points to the crop view.
            adapter.notifyItemChanged(activeCardPosition)
        }
        // Done: fixes every page's final bitmap, writes them to files and hands the list on.
        viewBinding.tvDone.click {
            // ImageCropViewTask with code 2 is started only when no loading dialog is already
            // visible.
            if (loadingDialog == null || !loadingDialog!!.isShowing) {
                UiRunner.runOnUi(
                    ImageCropViewTask(this, 2)
                )
            }
            // The current page's drag positions live only in its crop view until saved, so they
            // are read back before the loop below uses cropPositions.
            if (adapter.cardData[currentPosition].inCropState) {
                val vh =
                    (viewBinding.pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(currentPosition)
                (vh as CardsCropAdapter.CardsCropViewHolder).saveCropPoints()
            }
            // Each page ends with changedBitmap set: cropped from rotateBitmap only when in crop
            // mode with both point arrays present and some corner moved, otherwise rotateBitmap as
            // is.
            for (position in 0 until adapter.cardData.size) {
                if (adapter.cardData[position].inCropState) {
                    val cropArray = adapter.cardData[position].cropPositions
                    val originArray = adapter.cardData[position].fullPositions
                    var needCrop = false
                    if (cropArray != null && originArray != null) {
                        LogHelper.log(
                            "ImageCropActivityView",
                            "saveCropPoints position cropPoints:${cropArray[0]} ${cropArray[1]} ${cropArray[2]} ${cropArray[3]} ${originArray[0]} ${originArray[1]} ${originArray[2]} ${originArray[3]} "
                        )
                        // crop only when a corner was moved more than 5 pixels
                        for (i in cropArray.indices) {
                            // Compares corner by corner against the full-image corners stored in
                            // onBindViewHolder; e.g. a corner moved from (0,0) to (4,3) keeps
                            // needCrop false, while (0,0) to (6,0) sets it.
                            if (abs(cropArray[i].x - originArray[i]!!.x) > 5 || abs(cropArray[i].y - originArray[i]!!.y) > 5) {
                                needCrop = true
                                break
                            }
                        }
                    } else LogHelper.log(
                        "ImageCropActivityView",
                        "needCrop cropArray == null || originArray == null"
                    )
                    LogHelper.log("ImageCropActivityView", "needCrop = $needCrop")
                    if (needCrop) {
                        // SmartCropper.crop cuts the region bounded by the four points out of
                        // rotateBitmap.
                        adapter.cardData[position].changedBitmap = SmartCropper.crop(
                            adapter.cardData[position].rotateBitmap,
                            adapter.cardData[position].cropPositions
                        )
                    } else {
                        adapter.cardData[position].changedBitmap =
                            adapter.cardData[position].rotateBitmap
                    }
                } else {
                    adapter.cardData[position].changedBitmap =
                        adapter.cardData[position].rotateBitmap
                }
            }

            // File writes run on the IO dispatcher; the rest of the coroutine resumes on the main
            // thread of the lifecycle scope.
            owner.lifecycleScope.launch {
                // Set by any page whose write throws or whose compress returns false, and read
                // after withContext returns.
                var writeFailed = false
                withContext(Dispatchers.IO) {
                    val newCardCropDataList = adapter.cardData
                    newCardCropDataList.forEach {
                        // savedPath becomes "" when there is no bitmap. A failed write is
                        // recorded in writeFailed.
                        it.savedPath = it.changedBitmap?.let { bitMap ->
                            bitMap.runCatching {
                                // Files are named by the current time in milliseconds under
                                // AppConfig's temp directory.
                                val filename: String = System.currentTimeMillis().toString()
                                val tmpFile = File(AppConfig.getTempDirectory(), "$filename.jpeg")
                                // use closes the stream even when compress throws; check turns a
                                // false return into an IllegalStateException, which runCatching
                                // records.
                                tmpFile.outputStream().use { stream ->
                                    check(
                                        compress(
                                            Bitmap.CompressFormat.JPEG,
                                            100,
                                            stream
                                        )
                                    )
                                }
                                // The last expression is the runCatching result, so a successful
                                // page gets this file path as savedPath.
                                tmpFile.path
                            }.onFailure { writeFailed = true }.getOrNull()
                        } ?: ""
                    }
                }
                // Task code 1 is posted before the failure check, so it runs whether or not a
                // write failed.
                UiRunner.runOnUi(ImageCropViewTask(this@ImageCropActivityView, 1))
                // On any failed write the screen stays open and the result cache is left
                // untouched.
                if (writeFailed) return@launch
                // The cache is replaced wholesale by the adapter's list, including pages whose
                // savedPath is empty.
                CameraTranslateResultDataManager.cachedBeans.clear()
                CameraTranslateResultDataManager.cachedBeans.addAll(adapter.cardData)

                // EventEmptyMsg with code 6 is posted only after every write succeeded.
                EventBus.getDefault().post(EventEmptyMsg(6))
                activity.finish()
            }
        }

    }

    /**
     * Built on first use; its confirm action leaves the screen open, while its cancel action
     * finishes the activity without saving, after which onDestroy clears the manager lists.
     */
    val quitDialog: ConfirmCancelDialog by lazy {
        ConfirmCancelDialog(activity).apply {
            title = ResourceUtil.getString(R.string.crop_quit_title)
            message = ResourceUtil.getString(R.string.crop_quit_message)
            confirmText = ResourceUtil.getString(R.string.ai_ok)
            cancelText = ResourceUtil.getString(R.string.crop_quit_confirm)
            onConfirm = {
                //do nothing
            }
            onCancel = {
                activity.finish()
            }
        }
    }

    /**
     * Delete confirmation, built on first use; here the cancel action is the one that removes the
     * page.
     */
    val deleteDialog: ConfirmCancelDialog by lazy {
        ConfirmCancelDialog(activity).apply {
            title = ResourceUtil.getString(R.string.crop_delete_title)
            hideMessage = true
            confirmText = ResourceUtil.getString(R.string.ai_ok)
            cancelText = ResourceUtil.getString(R.string.crop_quit_confirm)
            onConfirm = {
                //do nothing
            }
            // Removes the current page, posts EventMsg 14 with its old index, then tells the
            // adapter the item is gone and every later item shifted; e.g. deleting index 1 of 4
            // leaves 3 items and rebinds positions 1 and 2.
            onCancel = {
                adapter.cardData.removeAt(currentPosition)
                EventBus.getDefault().post(EventMsg(14, currentPosition))
                adapter.notifyItemRemoved(currentPosition)
                adapter.notifyItemRangeChanged(
                    currentPosition,
                    adapter.cardData.size - currentPosition
                )
                if (adapter.cardData.size <= currentPosition) {
                    // When the last page was deleted, the indicator moves to the new last page;
                    // e.g. deleting index 2 of 3 leaves size 2 and shows index 1.
                    viewBinding.pageNumber.setPageCountAndCurrent(
                        adapter.cardData.size,
                        adapter.cardData.size - 1
                    )
                } else {
                    // Otherwise the next page has slid into currentPosition, so the index stays
                    // the same.
                    viewBinding.pageNumber.setPageCountAndCurrent(
                        adapter.cardData.size,
                        currentPosition
                    )
                }
                updateIndicatorVisibility()
            }
        }
    }

    /**
     * Button text reads crop_done while the current page is in crop mode and crop_edit otherwise.
     */
    fun updateTitleText() {
        viewBinding.firstText.text =
            if (adapter.cardData[currentPosition].inCropState)
                ResourceUtil.getString(R.string.crop_done) else ResourceUtil.getString(R.string.crop_edit)

    }

    /**
     * INVISIBLE rather than GONE keeps secondText's space in the layout when one page or none is
     * left.
     */
    fun updateIndicatorVisibility() {
        if (adapter.cardData.size > 1) viewBinding.secondText.visibility = View.VISIBLE
        else viewBinding.secondText.visibility = View.INVISIBLE
    }

    /**
     * Both shared lists are cleared on leaving, so the next opening starts only from newly filled
     * data.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        ImageCropDataManager.cropResultList.clear()
        ImageCropDataManager.cardList.clear()
    }

    /**
     * Each page is shown either as a crop view in crop mode or as a Glide-loaded image; the
     * original bitmap is decoded on first bind.
     */
    class CardsCropAdapter(
        act: BaseActivity
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The activity serves as the Context for inflation, Glide and the content resolver.
         */
        val context: Context = act
        /**
         * Mutated directly by the activity view, which adds, edits and removes entries and then
         * calls the notify methods itself.
         */
        val cardData = ArrayList<CardCropData>()

        inner class CardsCropViewHolder(viewBinding: ItemCropCardsBinding) : RecyclerView.ViewHolder(viewBinding.root) {
            val binding: ItemCropCardsBinding = viewBinding
            // Reset on every bind, so saveCropPoints writes into whichever card the holder
            // currently shows.
            var cardCropData: CardCropData? = null
            var cardPosition = 0

            // Copies the crop view's current corner points into the bound card; with no bound card
            // nothing is stored.
            fun saveCropPoints() {
                cardCropData?.cropPositions = binding.cropImageView.getCropPoints()
                val positions = cardCropData?.cropPositions
                LogHelper.log(
                    "CardCropActivityView",
                    "saveCropPoints position $cardPosition cropPoints:${positions?.get(0)} ${positions?.get(1)} ${positions?.get(2)} ${positions?.get(3)} "
                )
            }
        }

        override fun getItemCount(): Int = cardData.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding =
                ItemCropCardsBinding.inflate(LayoutInflater.from(context), parent, false)
            return CardsCropViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vh = (holder as CardsCropViewHolder).apply {
                cardCropData = cardData[position]
                cardPosition = position
            }
            val cardCropInfo = cardData[position]
            val positions = cardCropInfo.cropPositions
            LogHelper.log(
                "CardCropActivityView",
                "bindView  position $position cropPoints:$positions${positions?.get(0)} ${positions?.get(1)} ${positions?.get(2)} ${positions?.get(3)} "
            )
            // Decoding happens at bind time and only while originBitmap is null, so later binds
            // reuse it.
            vh.cardCropData?.let { cardItem ->
                if (cardCropInfo.originBitmap == null) {
                    cardCropInfo.originBitmap = context.run {
                        val inputPath = cardCropInfo.originPath
                        val isUri = inputPath.startsWith("content://")
                        runCatching {
                            // RGB_565 uses half the memory per pixel of ARGB_8888 and drops alpha;
                            // a thrown exception or failed decode leaves originBitmap null.
                            BitmapFactory.Options()
                                .apply { inPreferredConfig = Bitmap.Config.RGB_565 }.let {
                                    if (!isUri) BitmapFactory.decodeFile(inputPath, it)
                                    else contentResolver.openInputStream(
                                        Uri.parse(inputPath)
                                    )?.use { ips ->
                                        BitmapFactory.decodeStream(ips, null, it)
                                    }
                                }
                        }.getOrNull()
                    }
                    // rotateBitmap is reset to the freshly decoded original.
                    cardCropInfo.rotateBitmap = cardCropInfo.originBitmap
                }
                if (cardItem.inCropState) {
                    val image = vh.binding.image
                    val cropSmartCropView = vh.binding.cropImageView
                    cropSmartCropView.visibility = View.VISIBLE
                    image.visibility = View.INVISIBLE

                    val bitmap = cardCropInfo.rotateBitmap
                    cropSmartCropView.setImageToCrop(bitmap)
                    cropSmartCropView.setDragLimit(true)
                    val cropPoints = cardCropInfo.cropPositions

                    // Without stored points the frame covers the whole image, and those corners
                    // are kept as fullPositions, the baseline the done handler compares against.
                    if (cropPoints == null || cropPoints.size == 0) {
                        cropSmartCropView.setFullImgCrop()
                        val pointArray = cropSmartCropView.getCropPoints()
                        // Exactly four slots, null-filled; if the crop view returns fewer than
                        // four points, the rest stay null.
                        val resultArray: Array<Point?> = arrayOfNulls(4)
                        for (i in resultArray.indices) {
                            resultArray[i] = null
                        }
                        for (i in pointArray.indices) {
                            resultArray[i] = Point(pointArray[i].x, pointArray[i].y)
                        }
                        cardCropInfo.fullPositions = resultArray
                        LogHelper.log(
                            "CardCropActivityView",
                            "= null position ${vh.cardPosition} originPoints:${resultArray[0]} ${resultArray[1]} ${resultArray[2]} ${resultArray[3]} "
                        )
                    } else {
                        LogHelper.log(
                            "CardCropActivityView",
                            "!= null position ${vh.cardPosition} cropPoints:${cropPoints[0]}${cropPoints[1]} ${cropPoints[2]} ${cropPoints[3]} "
                        )
                        // Stored points, from a saved drag or a rotation, are restored into the
                        // crop view.
                        cropSmartCropView.setCropPoints(cardCropInfo.cropPositions!!)
                    }
                } else {
                    // Plain mode shows rotateBitmap through Glide and hides the crop view.
                    Glide.with(context)
                        .load(cardItem.rotateBitmap)
                        .into(vh.binding.image)
                    vh.binding.cropImageView.visibility = View.INVISIBLE
                    vh.binding.image.visibility = View.VISIBLE
                }
            }
        }

    }


}
