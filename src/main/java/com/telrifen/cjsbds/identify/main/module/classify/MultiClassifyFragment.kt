/*
 * Lists detected objects as name counts, then draws an overlay box over the part of the image they
 * cover. Labels come from cachedLabels and go to showResults first. Only the image's pixel bounds
 * are then read from savedPath, which may be a content URI, a file URI, an asset URI or a plain
 * path. The union of all label locations is turned into ConstraintSet width, aspect ratio and bias
 * values for the box view.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Size
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.cp.OkContext
import com.telrifen.cjsbds.identify.main.utils.BitmapUtils
import java.io.IOException

class MultiClassifyFragment : ResultFragment() {

    override fun runCropCheck() {
        playIdleAnimation()
        finishOnBack = true
        // With no labels, an empty list is shown and no box is drawn.
        if (cachedLabels.isNullOrEmpty()) {
            showResults(emptyList())
            return
        }
        // Groups labels by name and drops null or empty names, then counts each group with score
        // 0.0. For example, cat, cat, dog gives cat 2 and dog 1.
        val dc =
            cachedLabels?.groupBy {
                it.objName
            }?.filter { !it.key.isNullOrEmpty() }?.map {
                ResultData(0.0, it.value.size, it.key!!)
            } ?: emptyList()
        // Locations may be null; the loop below skips those.
        val bbox = cachedLabels?.map { it.location } ?: emptyList()
        showResults(dc)
        // Every branch sets inJustDecodeBounds or reads only the size, so no pixel data is
        // decoded. A failure to open a content URI yields Size(0, 0).
        val size: Size? = when {
            savedPath.startsWith("content://") -> {
                Uri.parse(savedPath)?.let { uri ->
                    var pfd: ParcelFileDescriptor? = null
                    try {
                        pfd = OkContext.getInstance().context.contentResolver.openFileDescriptor(uri, "r")
                        val fd = pfd?.fileDescriptor
                        val bound = BitmapUtils.getImageSize(fd)
                        bound
                    }catch (e: Exception){
                        Size(0, 0)
                    }
                    finally {
                        try {
                            pfd?.close()
                        }catch (e: IOException){}
                    }
                }
            }
            savedPath.startsWith("file://") -> {
                var path: String
                if (savedPath.contains("/android_asset/")){
                    path = savedPath
                } else {
                    path = savedPath.substring(7)
                }
                BitmapFactory.Options().run {
                    inPreferredConfig = Bitmap.Config.ALPHA_8
                    inJustDecodeBounds = true
                    if (savedPath.contains("/android_asset/")) {
                        try {
                            // Asset images are opened through AssetManager, using the part of the
                            // path after "/android_asset/".
                            OkContext.getInstance().context.assets.open(savedPath.substringAfter("/android_asset/")).use {
                                BitmapFactory.decodeStream(it, null, this)
                            }
                        } catch (e: IOException) {}
                    } else {
                        BitmapFactory.decodeFile(path, this)
                    }
                    Size(outWidth, outHeight)
                }
            }
            else -> {
                BitmapFactory.Options().run {
                    inPreferredConfig = Bitmap.Config.ALPHA_8
                    inJustDecodeBounds = true
                    BitmapFactory.decodeFile(savedPath, this)
                    Size(outWidth, outHeight)
                }
            }
        }

        if (size == null) {
            return
        }
        val w = size.width
        val h = size.height
        // Smallest box enclosing every detected object
        var top = -1
        var bottom = -1
        var left = -1
        var right = -1
        // -1 marks an edge not yet set; if every location is null, all four edges stay -1 and the
        // box size is 0.
        bbox.forEach {
            if (it == null) {
                return@forEach
            }
            top = if (top == -1) {
                it.top
            } else {
                if (top > it.top) {
                    it.top
                } else {
                    top
                }
            }
            left = if (left == -1) {
                it.left
            } else {
                if (left > it.left) {
                    it.left
                } else {
                    left
                }
            }
            bottom = if (bottom == -1) {
                it.top + it.height
            } else {
                if (bottom >= it.top + it.height) {
                    bottom
                } else {
                    it.top + it.height
                }
            }
            right = if (right == -1) {
                it.left + it.width
            } else {
                if (right >= it.left + it.width) {
                    right
                } else {
                    it.left + it.width
                }
            }
        }
        // ww and wh are the union's size in image pixels.
        val ww = right - left
        val wh = bottom - top
        // Fraction of the image width taken by the union; for example, left 100 and right 400 on a
        // 1000 px image give 0.3.
        val pw = ww * 1.0F / w
        // "W : H" string, so setDimensionRatio keeps the union's aspect.
        val ratio = "$ww : $wh"
        // Each bias is the free space before the box divided by all free space on that axis. For
        // example, h 800 with top 100 and bottom 500 gives 100 / 400 = 0.25. Zero free space gives
        // 0.
        val bv = if (h + top - bottom == 0) 0F else top * 1.0F / (h + top - bottom)
        val bh = if (w + left - right == 0) 0F else left * 1.0F / (w + left - right)


        getBinding().box.visibility = View.VISIBLE

        // Place the overlay box over the image area occupied by the objects
        ConstraintSet().run {
            clone(getBinding().root)
            // Pinning all four sides to result_eng lets the percent width and the biases place the
            // box inside that view.
            connect(R.id.box, ConstraintSet.START, R.id.result_eng, ConstraintSet.START)
            connect(R.id.box, ConstraintSet.END, R.id.result_eng, ConstraintSet.END)
            connect(R.id.box, ConstraintSet.TOP, R.id.result_eng, ConstraintSet.TOP)
            connect(R.id.box, ConstraintSet.BOTTOM, R.id.result_eng, ConstraintSet.BOTTOM)
            constrainPercentWidth(R.id.box, pw)
            setDimensionRatio(R.id.box, ratio)
            setVerticalBias(R.id.box, bv)
            setHorizontalBias(R.id.box, bh)
            applyTo(getBinding().root)
        }
    }
}
