/*
 * Shows the result of a camera count on an activity: a count text, a zoomable result image, an
 * editable name, and actions to save the image or leave. On create it wires every button, sets a
 * default name from the current time and draws the image with count points shown. Drawing is
 * delegated to CameraCountResultVM.drawBitmap, which gets back a callback that sets the count text
 * and loads the bitmap through Glide into ivResult. Once loaded, the image matrix follows the zoom
 * state of the view. Saving takes the bitmap held by the view model and writes it to the gallery
 * under the shown name.
 */
package com.telrifen.cjsbds.ixrozo.count

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding

import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.manager.FreeUseManager
import com.ixrozo.pay.ui.LoadingProgressDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.pellenor.manager.charging.permission.PermissionRequest
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.CameraCountDataBean
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.ixrozo.utils.ScannerApplicationUtils
import com.telrifen.cjsbds.ixrozo.utils.img.saveToGallery
import com.telrifen.cjsbds.databinding.ActivityCameraCountResultBinding
import com.telrifen.cjsbds.permission.PermissionExtInfo
import com.telrifen.cjsbds.permission.PermissionHelper
import com.telrifen.cjsbds.permission.SettingDialogManager
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.setOnViewClickListener
import com.talmevan.kitcommon.utils.showToast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraCountResultView : ActivityView() {
    private val TAG = "CameraCountResultView"
    /**
     * Set in inflateBinding and cleared in onDestroy, so every later access goes through a safe
     * call and does nothing after destroy.
     */
    private var binding: ActivityCameraCountResultBinding? = null
    /**
     * Touching outside cannot dismiss it; only saveToAlbum hides it, on each of its outcomes.
     */
    private val loadingDialog by lazy {
        LoadingProgressDialog(activity).apply {
            setCanceledOnTouchOutside(false)
        }
    }
    /**
     * Created lazily on the first rename click and reused, so its text is reset from tvName before
     * each show.
     */
    private val renameDialog by lazy {
        RenameDialog(activity).apply {
            title = ResourceUtil.getString(R.string.rename)
            positiveText = ResourceUtil.getString(R.string.cancel)
            negativeText = ResourceUtil.getString(R.string.confirm)
            onPositiveCallback = {
            }
            // The negative button carries the confirm label, so this callback applies the rename;
            // blank or whitespace-only input leaves the current name unchanged.
            onNegativeCallback = {
                if (getInputText().isNotBlank()) {
                    this@CameraCountResultView.binding?.tvName?.text = getInputText()
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding =
        ActivityCameraCountResultBinding.inflate(inflater).apply { binding = this }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Runs on each create, before any listener is set.
        FreeUseManager.countFreeUse()
        binding?.ivBack?.let {
            it.setOnViewClickListener { activity.finish() }
        }
        binding?.tvName?.let {
            // The default name is the formatted title filled with today's date; it later becomes
            // the saved file name.
            it.text = ResourceUtil.getFormatString(
                R.string.count_result_title,
                TimeUtils.getDefaultDate(System.currentTimeMillis())
            )
        }
        /**
         * 打勾
         */
        binding?.ivShowPoint?.let { binding ->
            binding.isSelected = true
            // The toggle starts selected, so the first draw includes the count points; each click
            // flips the state and redraws with it.
            val context = binding.context
            showMyBitmap(context, CameraCountResultDataManager.countData, binding.isSelected)
            binding.setOnViewClickListener {
                binding.isSelected = !binding.isSelected
                showMyBitmap(
                    binding.context, CameraCountResultDataManager.countData,
                    binding.isSelected
                )
            }
        }
        /**
         * 保存到相册
         */
        binding?.tvSave?.let { binding ->
            binding.setOnViewClickListener {
                // Only up to Android 9 (API 28) does saving need storage permissions first; newer
                // versions go straight to the pay check.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    PermissionHelper.requestPermissions(
                        activity, PermissionHelper.getStoragePermissions().map { permission ->
                            PermissionRequest(permission) {
                                // Each requested permission carries this dialog: its left button
                                // finishes the activity and its right button opens the app
                                // settings screen.
                                SettingDialogManager.showPermissionDialog(activity,
                                    titleResId = R.string.permission_settings_title,
                                    messageResId = R.string.permission_settings_message,
                                    onLeftClick = {
                                        activity.finish()
                                    },
                                    onRightClick = {
                                        ScannerApplicationUtils.openAppSettings(activity)
                                    })
                            }
                        },
                        onAllGranted = {
                            PayHelper.requireFreeOrVipWithDefaults(activity, "", {
                                saveToAlbum()
                            })
                        }, dialogExtInfo = {
                            PermissionExtInfo(
                                ResourceUtil.getString(R.string.permission_storage_rationale_title),
                                ResourceUtil.getString(R.string.permission_storage_rationale_body)
                            )
                        })
                } else {
                    PayHelper.requireFreeOrVipWithDefaults(activity, "", {
                        saveToAlbum()
                    })
                }
            }
        }
        binding?.tvDone?.setOnViewClickListener {
            activity.finish()
        }
        binding?.clRename?.setOnViewClickListener {
            // The dialog is prefilled with the current name, so confirming unchanged text keeps it
            // as is.
            renameDialog.text = binding?.tvName?.text.toString()
            renameDialog.show()
        }
    }

    /** 保存到相册 */
    private fun saveToAlbum() {
        // The dialog is shown before the bitmap check, so the null branch below must hide it
        // again.
        loadingDialog.show()
        // The bitmap comes from a reference held by the view model; its get() can return null,
        // which is handled as a save failure.
        val bitmap = (mViewModel as? CameraCountResultVM)?.targetBitmapRef?.get()
        if (bitmap != null) {
            // The gallery write runs on the IO dispatcher, and every outcome switches to Main to
            // hide the dialog and show a toast; being in lifecycleScope, it is cancelled with the
            // activity.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // The file name is the shown title plus an extension, e.g. a name "Result"
                    // gives "Result.jpg"; after destroy the binding is null and the text part
                    // becomes "null".
                    val name = "${binding?.tvName?.text}.jpg"
                    LogHelper.log(TAG, "save $name 开始保存")
                    val filePath = bitmap.saveToGallery(activity, name)
                    // saveToGallery signals failure by returning null instead of throwing; thrown
                    // errors are caught below and shown the same way.
                    if (filePath == null) {
                        LogHelper.log(TAG, "save $name failed")
                        withContext(Dispatchers.Main) {
                            loadingDialog.hide()
                            showToast(R.string.save_fail)
                        }
                    } else {
                        LogHelper.log(TAG, "save $name success")
                        withContext(Dispatchers.Main) {
                            loadingDialog.hide()
                            showToast(R.string.save_success)
                        }
                    }
                } catch (e: Throwable) {
                    LogHelper.log(TAG, "保存异常 = ${e.message}")
                    withContext(Dispatchers.Main) {
                        loadingDialog.hide()
                        showToast(R.string.save_fail)
                    }
                }
            }
        } else {
            LogHelper.log(TAG, " mViewModel?.targetBitmap() 为 null")
            loadingDialog.hide()
            showToast(R.string.save_fail)
        }
    }

    /**
     * A single matrix reused for every zoom update; it is reset before each rebuild so earlier
     * transforms do not add up.
     */
    private val cacheImageMatrix by lazy { Matrix() }
    private var resultTarget: CustomTarget<Drawable>? = null
    private var matrixJob: Job? = null
    /**
     * Does nothing if there is no count data or the view model is not a CameraCountResultVM.
     */
    private fun showMyBitmap(context: Context, bean: CameraCountDataBean?, isShowPoint: Boolean) {
        bean ?: return
        val countResultVM = mViewModel as? CameraCountResultVM ?: return
        // Handed to drawBitmap, which calls it with the count text for tvCount and the bitmap to
        // show.
        val showBitmap: (tipsResText: String, bitmap: Bitmap?) -> Unit = { tipsText, bitmap ->
            binding?.tvCount?.text = tipsText
            binding?.ivResult?.let { zoomImageView ->
                Glide.with(context).clear(zoomImageView)
                // Clearing the previous custom target as well as the view is needed because the
                // image goes into resultTarget, not straight into the view.
                Glide.with(context).clear(resultTarget)
                // Clearing the view and the previous target first cancels any pending load, so an
                // earlier request cannot deliver its image after this one.
                resultTarget = Glide.with(context)
                    .load(bitmap)
                    .placeholder(zoomImageView.drawable)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .dontAnimate()
                    .into(object : CustomTarget<Drawable>() {
                        // Left empty, so when Glide clears this target the view keeps its current
                        // drawable.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(
                            resource: Drawable, transition: Transition<in Drawable>?
                        ) {
                            // Cancels the collector from an earlier load, so only one coroutine
                            // drives the matrix of the newest image.
                            matrixJob?.cancel()
                            matrixJob = activity.lifecycleScope.launch {
                                zoomImageView.setImageDrawable(resource)
                                // Each zoom state emission rebuilds the matrix from scratch:
                                // rotate about the pivot, then scale about the origin, then
                                // translate, since each post call applies after the previous ones.
                                zoomImageView.zoomable.transformState.collect { matrix ->
                                    val canvasSize =
                                        zoomImageView.zoomable.containerSizeState.value  // 画布大小
                                    cacheImageMatrix.reset()
                                    val post = matrix
                                    val rotateDegrees = post.rotation
                                    val rotateContainerOrigin =
                                        post.rotationOrigin  // 旋转 rotateContainerOrigin 是基于画布大小的 transformOrigin 计算出来的一个点
                                    // The pivot is stored as a fraction of the canvas; e.g.
                                    // fractions 0.5, 0.5 on a 1000×800 canvas give a pivot at
                                    // (500, 400).
                                    val rotateOriginX = rotateContainerOrigin.pivotFractionX * canvasSize.width
                                    val rotateOriginY = rotateContainerOrigin.pivotFractionY * canvasSize.height
                                    cacheImageMatrix.postRotate(
                                        rotateDegrees, rotateOriginX, rotateOriginY
                                    )
                                    val scale = post.scale
                                    val scaleX = scale.scaleX
                                    val scaleY = scale.scaleY
                                    cacheImageMatrix.postScale(scaleX, scaleY)
                                    val offset = post.offset
                                    val offsetX = offset.x
                                    val offsetY = offset.y
                                    cacheImageMatrix.postTranslate(offsetX, offsetY)
                                    zoomImageView.setImageMatrix(cacheImageMatrix)
                                }
                            }
                        }
                    })

            }
        }
        // Cancels a draw still running from an earlier toggle, so a slower older draw cannot
        // overwrite the newer state.
        countResultVM.drawJob?.cancel()
        // Runs in the view model's scope on the IO dispatcher, not in the activity's lifecycle
        // scope.
        countResultVM.drawJob = countResultVM.viewModelScope.launch(Dispatchers.IO) {
            countResultVM.drawBitmap(isShowPoint, bean, context, showBitmap)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Drops the binding; callbacks that arrive later find it null and skip their view updates.
        binding = null
    }
}
