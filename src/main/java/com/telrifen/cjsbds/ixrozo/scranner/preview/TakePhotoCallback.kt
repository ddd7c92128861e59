/*
 * Handles a CameraX still capture on an IO coroutine in the fragment's lifecycle scope. It rotates
 * the frame upright and, in scan type 4, crops it to the on-screen card rectangle. It then saves
 * the images through the fragment and records them with saveTemp. Toasts, the card preview and
 * onCaptureDone are posted to the main dispatcher. Whether a shot ends the sequence depends on
 * ScannerPreviewPageManager's mode, the fragment's multiPage flag and its photo count. The
 * fragment's shared matrix and cropRect are reset and refilled on each capture.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import android.graphics.Bitmap
import android.os.Looper
import android.view.View

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import app.camera.preview.CameraPreviewRunnable

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.scancards.ScanDataManager
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.DimensionUtil
import com.talmevan.kitcommon.utils.showToast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "CameraPreview_FV"

class TakePhotoCallback(
    val fragment: CameraPreviewFragmentView
) : ImageCapture.OnImageCapturedCallback() {

    override fun onCaptureSuccess(image: ImageProxy) {
        super.onCaptureSuccess(image)
        val callback = this
        val fragment = callback.fragment
        // The ImageProxy must be closed on every return path of this coroutine. The early exit,
        // the single-shot path and the final line each do so.
        fragment.fragment.lifecycleScope.launch(Dispatchers.IO) {
            LogHelper.info(TAG, "parseCaptureImage() isUI = ${Looper.getMainLooper() == Looper.myLooper()}")
            // A null binding means the view is gone. The frame is released and nothing is saved.
            val binding = fragment.binding ?: run {
                image.close()
                return@launch
            }
            val degree = image.imageInfo.rotationDegrees
            LogHelper.info(TAG, "take-photo-dress:$degree")
            var bitmap = image.toBitmap()
            val matrix = fragment.matrix
            // rotationDegrees is the clockwise turn needed to make the frame upright. The matrix
            // only gets a rotation here, and the rotated bitmap replaces the original.
            if (degree != 0) {
                matrix.reset()
                matrix.postRotate(degree.toFloat())
                bitmap = Bitmap.createBitmap(
                    bitmap,           // 原始 Bitmap 对象
                    0,                // x 坐标偏移
                    0,                // y 坐标偏移
                    image.width,      // 新的宽度，保持原始宽度
                    image.height,     // 新的高度，保持原始高度
                    matrix,           // 包含旋转信息的 Matrix 对象
                    true              // 是否过滤像素
                )
            }
            LogHelper.info(TAG, "bitmap-w:${bitmap.width},h:${bitmap.height}")
            // This covers single-shot cases: the fragment is already processing, the mode is a
            // table, or multi-page is off. All but scan type 4 save only the full image and return
            // here. Scan type 4 falls through to the crop below.
            if (fragment.isProcessing() || (ScannerPreviewPageManager.isTableType() || !fragment.multiPage)) {
                if (ScannerPreviewPageManager.isScanType4()) {
                    // 走裁切流程
                } else {
                    // 不是裁切模式
                    val takePhotoBean = fragment.saveBitmap(binding, bitmap)
                    if (takePhotoBean.enabled) {
                        // 先判断抓拍图片保存成功
                        fragment.saveTemp(
                            CameraTemp(takePhotoBean.path, "")
                        )
                    }
                    // 抓拍图片缓存成功的回调
                    launch(Dispatchers.Main) {
                        if (takePhotoBean.enabled) {
                            // 保存成功
                            fragment.onTakePhotoSuccess()
                        } else {
                            showToast(R.string.kit_string_take_photo_fail_txt)
                        }
                    }
                    image.close()
                    return@launch
                }
            }
            // fileClipPath holds a Bitmap, not a path. It is the cropped card in scan type 4 and
            // the whole image otherwise.
            val fileClipPath: Bitmap
            if (ScannerPreviewPageManager.isScanType4()) {
                // 走裁切流程
                val rectBounds = fragment.cropRect
                val width = binding.cropPreviewView.width // cropPreviewView 控件本身的宽度
                val height = binding.cropPreviewView.height // cropPreviewView 控件本身的高度
                // 图片实际分辨率
                val realW = bitmap.width
                val realH = bitmap.height
                // 复制 cardRect
                val cardRect = binding.cardView.cardRect
                // The card rectangle is in cropPreviewView coordinates, so it is copied into
                // cropRect before being scaled into bitmap pixels.
                rectBounds.set(
                    cardRect.left,
                    cardRect.top,
                    cardRect.right,
                    cardRect.bottom
                    )
                LogHelper.debug(TAG, "start - Rect:$rectBounds")
                // 计算拉伸后预览分辨率和原始宽高尺寸的缩放比例
                val scaleW: Float = realW.toFloat() / width
                val scaleH: Float = realH.toFloat() / height
                LogHelper.debug(TAG, "scaleW:$scaleW,scaleH:$scaleH")
                // 创建变换矩阵（仅包含缩放）
                matrix.reset()
                matrix.setScale(scaleW, scaleH)
                // 应用变换到矩形
                val isRect = matrix.mapRect(rectBounds)
                LogHelper.debug(TAG, "end - Rect:$rectBounds")
                LogHelper.debug(TAG, "clip-card-isRect:$isRect")
                // The scaled rectangle's bounds are truncated to whole pixels and cut from the
                // bitmap.
                fileClipPath = Bitmap.createBitmap(
                    bitmap,
                    rectBounds.left.toInt(), // 起始x坐标
                    rectBounds.top.toInt(), // 起始y坐标
                    rectBounds.width().toInt(), // 裁剪宽度
                    rectBounds.height().toInt() // 裁剪高度
                )
            } else {
                fileClipPath = bitmap
            }
            // 拍照最后一张
            val isCropScanType4 = ScannerPreviewPageManager.isScanType4()
            val isLastPage = if (isCropScanType4) {
                // For example, with pageCount 2 the first shot sees 0 photos, so it is not last.
                // The second sees 1 photo, and 1 >= 1 makes it last.
                fragment.photos.size >= ScanDataManager.currentCard.pageCount - 1
            } else {
                // 表格，或者已达29页
                ScannerPreviewPageManager.isTableType() || !fragment.multiPage || fragment.photos.size >= 29
            }
            // 不是最后一页
            if (!isLastPage) {
                // This child coroutine inherits Dispatchers.IO. It runs alongside the main-thread
                // UI update below, so the preview can appear before saving finishes.
                launch {
                    // 原图无论如何都需要保存，即使裁切失败
                    val takePhotoBean = fragment.saveBitmap(binding, bitmap)
                    val cardTakePhotoBean = if (ScannerPreviewPageManager.isScanType4()) {
                        // 身份证需要保存裁剪后的图片
                        fragment.saveCardBitmap(binding, fileClipPath)
                    } else {
                        // Outside scan type 4 there is no cropped file. The card result copies the
                        // full image's success flag with an empty path.
                        TakePhotoBean(takePhotoBean.enabled, "")
                    }
                    if (cardTakePhotoBean.enabled) {
                        // 先判断抓拍图片保存成功
                        fragment.saveTemp(
                            CameraTemp(takePhotoBean.path, cardTakePhotoBean.path)
                        )
                    }
                }
                // 抓拍图片缓存成功的回调
                launch(Dispatchers.Main) {
                    fragment.binding?.run {
                        // 隐藏拍照模式选择
                        modeRadioGroup?.visibility = View.GONE
                        // 新建扫描 层
                        cardLayout?.isVisible = true
                        // With at most two pages and not in document mode, the mode group is
                        // removed from layout. Otherwise it is kept as it is when visible, or made
                        // invisible so that it still takes space.
                        if (ScanDataManager.currentCard.pageCount <= 2 && !ScannerPreviewPageManager.isDocType()) {
                            modeGroup?.visibility = View.GONE
                        } else {
                            if (modeGroup?.visibility != View.VISIBLE) {
                                modeGroup?.visibility = View.INVISIBLE
                            }
                        }
                    }
                    binding.run {
                        // 设置卡片图片
                        cardImage.setImageBitmap(fileClipPath)
                        val constraintSet = ConstraintSet()
                        val parentLayout = lottieLayout
                        constraintSet.clone(parentLayout) //获取当前控件的布局对象
                        // Document pages show square with no side margins. Cards use 24 dp margins
                        // and a 1.58:1 ratio.
                        if (ScannerPreviewPageManager.isDocType()) {
                            constraintSet.setMargin(R.id.card_image, ConstraintSet.START, 0)
                            constraintSet.setMargin(R.id.card_image, ConstraintSet.END, 0)
                            constraintSet.setDimensionRatio(R.id.card_image, "1:1") // 设置宽高比
                        } else {
                            val sideMargin = 24
                            val margin = DimensionUtil.dp2px(sideMargin)
                            constraintSet.setMargin(R.id.card_image, ConstraintSet.START, margin)
                            constraintSet.setMargin(R.id.card_image, ConstraintSet.END, margin)
                            constraintSet.setDimensionRatio(R.id.card_image, "1.58:1") // 设置宽高比
                        }
                        constraintSet.applyTo(parentLayout) //设置给当前布局对象
                        // Posting runs CameraPreviewRunnable after cardImage has been laid out
                        // with the new constraints.
                        binding.cardImage.post(
                            CameraPreviewRunnable(fragment, this@run, 0)
                        )
                    }
                }
            } else {
                // On the last page, saving runs in sequence on IO before the main-thread callback.
                // That callback can then rely on the save result.
                val takePhotoBean = fragment.saveBitmap(binding, bitmap)
                val cardTakePhotoBean = if (ScannerPreviewPageManager.isScanType4()) {
                    // 身份证需要保存裁剪后的图片
                    fragment.saveCardBitmap(binding, fileClipPath)
                } else {
                    TakePhotoBean(takePhotoBean.enabled, "")
                }
                if (cardTakePhotoBean.enabled) {
                    // 先判断抓拍图片保存成功
                    fragment.saveTemp(
                        CameraTemp(takePhotoBean.path, cardTakePhotoBean.path)
                    )
                }
                // 抓拍图片缓存成功的回调
                launch(Dispatchers.Main) {
                    // Success here follows the card result. Outside scan type 4, that equals the
                    // full image's result.
                    if (cardTakePhotoBean.enabled) {
                        fragment.binding?.cardLayout?.isVisible = true
                        // 证卡
                        if (ScannerPreviewPageManager.isScanType4()) {
                            fragment.onCaptureDone(ScanDataManager.currentCard.pageCount)
                        } else {
                            // Outside scan type 4, the fixed count 30 matches the 30-shot limit
                            // above.
                            fragment.onCaptureDone(30)
                        }
                    } else {
                        showToast(R.string.kit_string_take_photo_fail_txt)
                    }
                }
            }
            // This is reached after the non-last-page coroutines have been launched. They use
            // bitmaps, not the ImageProxy.
            image.close()
        }
    }

    /**
     * A failed capture only shows the failure toast. No temp record is written.
     */
    override fun onError(exception: ImageCaptureException) {
        super.onError(exception)
        showToast(R.string.kit_string_take_photo_fail_txt)
    }
}
