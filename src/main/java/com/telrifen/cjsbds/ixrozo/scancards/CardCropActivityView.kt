/*
 * Lets the user adjust scanned card pages: each page can switch between the full image and a
 * draggable four-corner crop, rotate in quarter turns and, when more than one page exists, be
 * deleted. The pages come from ScanDataManager. When the "from" extra is 0, the screen works on
 * cropDatas directly and every handler edits item 0 only. Otherwise it works on fresh copies of
 * previewDatas placed in printDatas. CardsCropAdapter draws each CardCropData in the pager,
 * decoding its bitmap on first bind and recording full-image corners, while the click handlers
 * change the same items and call notifyItemChanged to rebind them. Done fills in each item's
 * changedBitmap, posts an EventBus message and finishes the activity.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.ixrozo.utils.SmartCropViewHelper
import com.telrifen.cjsbds.databinding.ActivityCardCropBinding
import com.telrifen.cjsbds.databinding.ItemCropCardsBinding
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.click
import me.pqpo.smartcropperlib.SmartCropper
import org.greenrobot.eventbus.EventBus

class CardCropActivityView : ActivityView() {

    lateinit var mViewBinding: ActivityCardCropBinding
    /**
     * Set from the "from" extra in onCreate; 0 makes every handler act on item 0, and any other
     * value makes them use currentPosition.
     */
    var sourceType: Int = 0
    /**
     * Starts from the "position" extra and is then updated by PageChangeCallback whenever the
     * pager selects a page.
     */
    var currentPosition = 0
    /**
     * Holds the ScanDataManager list itself, not a copy, so item changes are seen by any other
     * code holding that list.
     */
    var cropDataList: ArrayList<CardCropData>? = null
    lateinit var mAdapter: CardsCropAdapter

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        mViewBinding = ActivityCardCropBinding.inflate(inflater)
        return mViewBinding
    }

    /**
     * Read from the intent on first access; it defaults to true, so deletion stays allowed unless
     * the extra is false.
     */
    val mEnableDelete: Boolean by lazy {
        activity.intent.getBooleanExtra("enable_delete", true)
    }

    /**
     * Built on first use; the cancel action is the one that deletes the page, and the confirm
     * action is empty.
     */
    val mDeleteDialog: ConfirmCancelDialog by lazy {
        val dialog = ConfirmCancelDialog(activity)
        dialog.title = ResourceUtil.getString(R.string.txt_delete_page)
        dialog.hideMessage = true
        dialog.confirmText = ResourceUtil.getString(R.string.txt_keep_page)
        dialog.cancelText = ResourceUtil.getString(R.string.txt_delete_page_2)
        dialog.onConfirm = {

        }
        // Removes the current page, then notifies the removed slot and every later position so
        // those pages rebind with their new bindPosition. If the last page was removed, for
        // example 3 pages with currentPosition 2, the indicator moves to the new last index 1;
        // otherwise currentPosition now refers to the page that followed.
        dialog.onCancel = {
            mAdapter.items.removeAt(currentPosition)
            mAdapter.notifyItemRemoved(currentPosition)
            mAdapter.notifyItemRangeChanged(currentPosition, mAdapter.items.size - currentPosition)
            if (mAdapter.items.size <= currentPosition) {
                mViewBinding.pageNumber.setPageCountAndCurrent(mAdapter.items.size, mAdapter.items.size - 1)
            } else {
                mViewBinding.pageNumber.setPageCountAndCurrent(mAdapter.items.size, currentPosition)
            }
            updateDeleteVisibility()
        }
        dialog
    }

    val mQuitDialog: ConfirmCancelDialog by lazy {
        val dialog = ConfirmCancelDialog(activity)
        dialog.title = ResourceUtil.getString(R.string.txt_cancel_title)
        dialog.message = ResourceUtil.getString(R.string.txt_cancel_drscription)
        dialog.confirmText = ResourceUtil.getString(R.string.txt_keep_page)
        dialog.cancelText = ResourceUtil.getString(R.string.txt_delete_page_2)
        dialog.onConfirm = {

        }
        // Clearing printDatas drops the copies made in onCreate before the activity closes; the
        // confirm action here is empty.
        dialog.onCancel = {
            ScanDataManager.printDatas.clear()
            activity.finish()
        }
        dialog
    }

    /**
     * secondText shows only when there are at least two pages and deletion is enabled, so it is
     * hidden once one page is left; INVISIBLE keeps its layout space.
     */
    fun updateDeleteVisibility() {
        if (mAdapter.items.size > 1) {
            if (mEnableDelete) mViewBinding.secondText.visibility = View.VISIBLE
            else mViewBinding.secondText.visibility = View.INVISIBLE
        } else {
            mViewBinding.secondText.visibility = View.INVISIBLE
        }
    }

    fun updateTitle() {
        // In mode 0 only one card at index 0 is edited, so the title follows that item whatever
        // the pager position; the label depends on its inCropState.
        val position =  if (sourceType == 0) 0 else currentPosition
        mViewBinding.firstText.text = if (mAdapter.items[position].inCropState) ResourceUtil.getString(R.string.txt_full_image) else ResourceUtil.getString(R.string.txt_auto_crop_image)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        sourceType = activity.intent.getIntExtra("from", CardCropActivity.DEFAULT_FROM)
        if (sourceType == 0) {
            cropDataList = ScanDataManager.cropDatas
        } else {
            // New CardCropData objects are built from each preview entry, so reassigning their
            // fields here leaves the previewDatas objects unchanged; clearing first means
            // printDatas holds only these copies.
            ScanDataManager.printDatas.clear()
            for (item in ScanDataManager.previewDatas) {
                ScanDataManager.printDatas.add(
                    CardCropData(item.originPath, item.realPath, item.inCropState, item.originBitmap, item.changedBitmap, item.cropPositions, item.fullPositions, item.rotateMatrixArray, item.rotateBitmap, item.degree, item.hasAutoChoose)
                )
            }
            cropDataList = ScanDataManager.printDatas
        }
        currentPosition = activity.intent.getIntExtra("position", 0)

        mViewBinding.ivBack.click {
            mQuitDialog.show()
        }

        // View.post runs the task on the main thread through the pager's message queue rather than
        // inside onCreate.
        mViewBinding.pager.post(CardViewTask(this, 5))

        mViewBinding.llCrop.click {
            val position =  if (sourceType == 0) 0 else currentPosition
            mAdapter.items[position].inCropState = !mAdapter.items[position].inCropState

            //如果从自动裁切模式切换为原始图模式，则重置
            if (!mAdapter.items[position].inCropState) {
                // With cropPositions cleared, the next bind in crop mode starts from a full-image
                // crop and records fresh fullPositions.
                mAdapter.items[position].cropPositions = null
                mAdapter.items[position].changedBitmap = mAdapter.items[position].rotateBitmap
            }

            mAdapter.notifyItemChanged(position)
            updateTitle()
        }

        mViewBinding.llRotate.click {
            val position =  if (sourceType == 0) 0 else currentPosition
            val oldDegree = mAdapter.items[position].degree
            LogHelper.e("CardCropActivityView", "llRotate oldDegree " + oldDegree)
            //调整角度，向右旋转
            mAdapter.items[position].degree = (oldDegree + 90) % 360
            LogHelper.e("CardCropActivityView", "llRotate degree ${mAdapter.items[position].degree}")
            //生成新的旋转bitmap
            mAdapter.items[position].rotateBitmap = if (mAdapter.items[position].degree == 0) mAdapter.items[position].originBitmap else SmartCropViewHelper.rotateBitmap(mAdapter.items[position].originBitmap, mAdapter.items[position].degree)

            //按旋转矩阵修正裁切四角的坐标信息
            val recyclerView = mViewBinding.pager.getChildAt(0) as RecyclerView
            val holder = recyclerView.findViewHolderForAdapterPosition(position) as CardsCropAdapter.CardsCropViewHolder
            // Corners come from the live view when it is shown, so drags not yet saved are kept;
            // in full-image mode the stored cropPositions are used, which may be null.
            val cropArray = if (holder.binding.cropImageView.visibility == View.VISIBLE) {
                holder.binding.cropImageView.getCropPoints()
            } else {
                mAdapter.items[position].cropPositions
            }

            // The matrices are built once per item from originBitmap and then cached on it.
            if (mAdapter.items[position].rotateMatrixArray == null) {
                mAdapter.items[position].rotateMatrixArray = SmartCropViewHelper.createRotationMatrices(mAdapter.items[position].originBitmap)
            }

            val matrixs = mAdapter.items[position].rotateMatrixArray
            if (matrixs != null){
                // Chosen by the quarter turn before this press, for example oldDegree 90 selects
                // index 1; with a null cropArray nothing is mapped and cropPositions keeps its
                // value.
                val matrix = matrixs?.get(oldDegree / 90)
                if (matrix != null) {
                    LogHelper.e("CardCropActivityView", "matrix " + matrix.toShortString())
                    if (cropArray != null) {
                        val rotateArray = SmartCropViewHelper.pointsToFloatArray(cropArray)
                        // mapPoints rewrites the float array in place, and the result is turned
                        // back into points for the rebind.
                        matrix.mapPoints(rotateArray)
                        mAdapter.items[position].cropPositions = SmartCropViewHelper.floatArrayToPoints(rotateArray)
                    }
                }
            }


            // The rebind pushes the new rotateBitmap and the mapped corners into the page's views.
            mAdapter.notifyItemChanged(position)
        }

        mViewBinding.tvDone.click {
            if (sourceType == 0) {
                //如果在裁切状态下，需要保存最终的坐标信息
                if (mAdapter.items[0].inCropState) {
                    val recyclerView = mViewBinding.pager.getChildAt(0) as RecyclerView
                    val holder = recyclerView.findViewHolderForAdapterPosition(0) as CardsCropAdapter.CardsCropViewHolder
                    // holder.cropData is the same object as items[0], assigned in
                    // onBindViewHolder, so these writes change the shared item.
                    holder.cropData?.cropPositions = holder.binding.cropImageView.getCropPoints()

                    // crop() returns the bitmap cut by the corners shown in the view;
                    // saveCropPoints then stores those same corners.
                    holder.cropData?.changedBitmap = holder.binding.cropImageView.crop()
                    holder.saveCropPoints()
                } else {
                    // Without a crop, the result is the unrotated original at 0 degrees and the
                    // rotated bitmap otherwise.
                    if (mAdapter.items[0].degree == 0) {
                        mAdapter.items[0].changedBitmap = mAdapter.items[0].originBitmap
                    } else {
                        mAdapter.items[0].changedBitmap = mAdapter.items[0].rotateBitmap
                    }
                }

                EventBus.getDefault().post(EventEmptyMsg(6))
            } else {
                // Only the current page has its live corners read from the view; every other page
                // uses the cropPositions already stored on its item.
                if (mAdapter.items[currentPosition].inCropState) {
                    val recyclerView = mViewBinding.pager.getChildAt(0) as RecyclerView
                    val holder = recyclerView.findViewHolderForAdapterPosition(currentPosition) as CardsCropAdapter.CardsCropViewHolder
                    holder.saveCropPoints()
                }
                //先提交裁切
                for (i in 0 until mAdapter.items.size) {
                    //需要切图
                    if (mAdapter.items[i].inCropState) {

                        val cropArray = mAdapter.items[i].cropPositions
                        val originArray = mAdapter.items[i].fullPositions
                        // needCrop is true only if both corner sets exist and some corner moved
                        // more than 5 pixels on either axis from the full-image corners. For
                        // example, (3,2) against (0,0) keeps the whole bitmap, while (10,0) crops.
                        val needCrop = if (cropArray == null || originArray == null) {
                            LogHelper.e("CardCropActivityView", "needCrop cropArray == null || originArray == null")
                            false
                        } else {
                            LogHelper.e("CardCropActivityView", "saveCropPoints position cropPoints:${cropArray[0]} ${cropArray[1]} ${cropArray[2]} ${cropArray[3]} ${originArray[0]} ${originArray[1]} ${originArray[2]} ${originArray[3]} ")
                            !cropArray.indices.all {
                                Math.abs(cropArray[it].x - originArray[it]!!.x) <= 5 && Math.abs(cropArray[it].y - originArray[it]!!.y) <= 5
                            }
                        }


                        LogHelper.e("CardCropActivityView", "needCrop = $needCrop")

                        mAdapter.items[i].changedBitmap = if (needCrop) {
                            // Cropping uses rotateBitmap, the image the corners were set on.
                            SmartCropper.crop(mAdapter.items[i].rotateBitmap, mAdapter.items[i].cropPositions)
                        } else {
                            mAdapter.items[i].rotateBitmap
                        }
                    }
                    //无需切图
                    else {
                        mAdapter.items[i].changedBitmap = mAdapter.items[i].rotateBitmap
                    }
                }

                EventBus.getDefault().post(EventEmptyMsg(6))
            }

            activity.finish()
        }
    }

    /**
     * Shows one CardCropData per pager page; items starts empty, and context is the activity
     * passed in.
     */
    class CardsCropAdapter(act: BaseActivity) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cropHolder = (holder as CardsCropViewHolder)
            val cropData = items[position]
            cropHolder.cropData = cropData
            cropHolder.bindPosition = position
            LogHelper.e(
                "CardCropActivityView",
                "bindView  position ${position} cropPoints:${cropData.cropPositions}${cropData.cropPositions?.get(
                    0
                )} ${cropData.cropPositions?.get(1)} ${cropData.cropPositions?.get(
                    2
                )} ${cropData.cropPositions?.get(3)} "
            )
            cropData.let { item ->
                if (item.originBitmap == null) {
                    // 解码失败时返回 null
                    val bitmap: Bitmap? = try {
                        val isContentUri = item.originPath.contains("content://")
                        val options = BitmapFactory.Options()
                        options.inPreferredConfig = Bitmap.Config.RGB_565
                        if (!isContentUri) {
                            BitmapFactory.decodeFile(item.originPath, options)
                        } else {
                            val uri = Uri.parse(item.originPath)
                            context.contentResolver.openInputStream(uri!!)?.use { stream ->
                                BitmapFactory.decodeStream(stream, null, options)
                            }
                        }
                    } catch (e: Exception) {
                        null
                    }
                    item.originBitmap = bitmap
                    item.rotateBitmap = bitmap
                }
            }
            cropData?.let { item ->
                if (!item.inCropState) {
                    // Full-image mode: Glide shows rotateBitmap, and the crop view is hidden but
                    // keeps its layout space.
                    Glide.with(context)
                        .load(item.rotateBitmap)
                        .into(cropHolder.binding.image)

                    cropHolder.binding.cropImageView.visibility = View.INVISIBLE
                    cropHolder.binding.image.visibility = View.VISIBLE
                } else {
                    cropHolder.binding.cropImageView.visibility = View.VISIBLE
                    cropHolder.binding.image.visibility = View.INVISIBLE
                    val bitmap = item.rotateBitmap
                    cropHolder.binding.cropImageView.setImageToCrop(bitmap)
                    cropHolder.binding.cropImageView.setDragLimit(true)
                    // Stored corners are restored when present. Otherwise the crop starts at the
                    // full image, and those corners become fullPositions, the baseline the Done
                    // handler compares against with a 5 pixel tolerance.
                    if (item.cropPositions?.isNotEmpty() == true) {
                        LogHelper.e("CardCropActivityView", "!= null position ${cropHolder.bindPosition} cropPoints:${item.cropPositions?.get(0)}${item.cropPositions?.get(1)} ${item.cropPositions?.get(2)} ${item.cropPositions?.get(3)} ")
                        cropHolder.binding.cropImageView.setCropPoints(item.cropPositions!!)
                    } else {
                        cropHolder.binding.cropImageView.setFullImgCrop()
                        val points = cropHolder.binding.cropImageView.getCropPoints()
                        // fullPositions gets its own Point objects rather than the ones the view
                        // returned.
                        val originPoints = arrayOfNulls<Point>(4)
                        for (i in points.indices) {
                            originPoints[i] = Point(points[i].x, points[i].y)
                        }
                        item.fullPositions = originPoints
                        LogHelper.e("CardCropActivityView", "= null position ${cropHolder.bindPosition} originPoints:${originPoints[0]} ${originPoints[1]} ${originPoints[2]} ${originPoints[3]} ")
                    }
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return CardsCropViewHolder(
                ItemCropCardsBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
        }

        inner class CardsCropViewHolder(viewBinding: ItemCropCardsBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {

            val binding: ItemCropCardsBinding
            /**
             * The item bound last; when it is null, saveCropPoints changes no data.
             */
            var cropData: CardCropData? = null
            /**
             * The adapter position at bind time; it is used only in log output.
             */
            var bindPosition: Int = 0

            init {
                binding = viewBinding
            }

            /**
             * Copies the view's current corners into the bound item, so a later rebind restores
             * them through setCropPoints.
             */
            fun saveCropPoints() {
                binding.apply {
                    cropData?.cropPositions = cropImageView.getCropPoints()
                    LogHelper.e("CardCropActivityView", "saveCropPoints position ${bindPosition} cropPoints:${cropData?.cropPositions?.get(0)} ${cropData?.cropPositions?.get(1)} ${cropData?.cropPositions?.get(2)} ${cropData?.cropPositions?.get(3)} ")
                }

            }
        }

        val context: Context = act
        var items: MutableList<CardCropData> = ArrayList()
    }
}
