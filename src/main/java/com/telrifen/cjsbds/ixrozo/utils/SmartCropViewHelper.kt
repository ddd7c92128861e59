/*
 * Helpers for the four-corner crop area of a CropImageView. They read the drawable's corners,
 * convert between flat x,y float arrays, nested number lists and Point arrays, and put any four
 * corners in top-left, top-right, bottom-right, bottom-left order. needCrop compares a requested
 * area with a stored one using a 5 px tolerance. The rotation helpers turn an image about its
 * centre, either as reusable matrices or as a new bitmap.
 */
package com.telrifen.cjsbds.ixrozo.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import com.talmevan.kitcommon.log.LogHelper
import me.pqpo.smartcropperlib.view.CropImageView

object SmartCropViewHelper {

    /**
     * 获取当前显示的图片边界
     */
    fun getDrawableCorners(view: CropImageView): Array<Point> {
        // 获取图片原始尺寸
        val imgWidth = view.drawable?.intrinsicWidth ?: 0
        val imgHeight = view.drawable?.intrinsicHeight ?: 0
        // Corners are in the drawable's own pixel space, not view coordinates, and follow the same
        // order that floatArrayToPoints produces; with no drawable, all four points fall at (0,0).
        return arrayOf(
            Point(0, 0),//左上角
            Point(imgWidth, 0),//右上角
            Point(imgWidth, imgHeight),//右下角
            Point(0, imgHeight)//左下角
        )
    }


    fun floatArrayToPoints(floatArray: FloatArray): Array<Point> {
        // The layout is x0,y0,x1,y1 and so on; an odd length throws IllegalArgumentException.
        require(floatArray.size % 2 == 0) { "FloatArray size must be even (each point requires 2 coordinates)" }

        val pointCount = floatArray.size / 2
        // Step 1: Convert FloatArray to Point[]
        val points = Array(pointCount) { i ->
            val x = floatArray[i * 2]
            val y = floatArray[i * 2 + 1]
            // Coordinates are truncated toward zero, so 10.9 becomes 10.
            Point(x.toInt(), y.toInt())
        }
        val sortedPoints = Array(pointCount) { Point(0,0) }
        // The steps below read indices 0 to 3 without a check, so at least four points are needed.
        if (pointCount > 1) {
            // For example, (10,90),(100,5),(5,10),(95,100) sorts to
            // (5,10),(10,90),(95,100),(100,5). The left pair gives top-left (5,10) and bottom-left
            // (10,90), and the right pair gives top-right (100,5) and bottom-right (95,100).
            points.sortBy { it.x } // Sort points by x-coordinate
        }
        // 通过xy点匹配出 左上 右上 右下 左下的点顺序
        // If the first point's y is smaller, it's at the top
        if (points[0].y <= points[1].y){
            sortedPoints[0] = points[0]
            sortedPoints[3] = points[1]
        }else{
            sortedPoints[0] = points[1]
            sortedPoints[3] = points[0]
        }
        if (points[2].y <= points[3].y){
            sortedPoints[1] = points[2]
            sortedPoints[2] = points[3]
        }else{
            sortedPoints[1] = points[3]
            sortedPoints[2] = points[2]
        }
        return sortedPoints
    }

    /**
     * This is the reverse of the flattening in floatArrayToPoints: point i fills slots 2i and
     * 2i+1.
     */
    fun pointsToFloatArray(localCropPoint: Array<Point>): FloatArray {
        val floatArray = FloatArray(localCropPoint.size * 2)
        localCropPoint.forEachIndexed { index, value ->
            floatArray[index * 2] = value.x.toFloat()
            floatArray[index * 2 + 1] = value.y.toFloat()
        }
        return floatArray
    }

    /**
     * 将 List<List<Number>> 转换为 Array<Point>
     */
    fun listToPoints(list : List<List<Number>?>?): Array<Point>?{
        // Only exactly four corners are accepted; anything else yields null rather than an
        // exception.
        if (list.isNullOrEmpty() || list.size != 4){
            return null
        }
        list.forEach { l ->
            if (l.isNullOrEmpty() || l.size != 2){
                LogHelper.d("SmartCropViewHelper","transArrayPoint l size error")
                return null
            }
        }
        val ponits = FloatArray(8)
        var i = 0
        list.forEach {
            it!!.forEach {
                // Each number is truncated to an Int before it is stored, so 3.7 becomes 3.0.
                ponits[i++] = it.toInt().toFloat()
            }
        }
        return  floatArrayToPoints(ponits)
    }

    /**
     * Returns false when there is no request. It returns true when nothing is stored yet, or when
     * any corner differs from its counterpart by more than 5 px on either axis.
     */
    fun needCrop(cropRequest: Array<Point>?, cropPoints: Array<Point>?): Boolean {
        if (cropRequest == null){
            LogHelper.d("SmartCropViewHelper","needCrop cropArray == null")
            return false
        }

        // cropRequest 结果集 cropPoints是裁切过的
        if (cropPoints == null){
            return true
        }
        // This log line reads four points from both arrays, so each must hold at least four.
        LogHelper.d("SmartCropViewHelper","saveCropPoints position cropPoints:${cropRequest[0]} ${cropRequest[1]} ${cropRequest[2]} ${cropRequest[3]} ${cropPoints[0]} ${cropPoints[1]} ${cropPoints[2]} ${cropPoints[3]} ")
        // 对比偏差范围
        if (cropRequest.forEachIndexed { index, value ->
                if (Math.abs(value.x - cropPoints[index].x) >5 || Math.abs(value.y - cropPoints[index].y) >5){
                    // For example, x values 100 and 106 differ by 6 and return true, while 100 and
                    // 105 do not.
                    return true
                }
            }.let { false }){
            return false
        }
        return false
    }

    /**
     * Each matrix turns a bitmap 90 degrees about its centre and recentres it in the swapped size.
     * For 400x300, index 0 maps (0,0) to (-200,-150), then (150,-200), then (300,0) in a 300-wide
     * result.
     */
    fun createRotationMatrices(src: Bitmap?):Array<Matrix>?{
        if (src == null) return null
        val matrices = Array<Matrix>(4) { Matrix() }
        for (i in 0..3){
            matrices[i].apply {
                // Odd indices start from the already swapped size, so chaining the matrices in
                // order follows successive quarter turns.
                val preW = if (i==0||i==2) src.width else src.height // 获取居中的宽
                val preH = if (i==0||i==2) src.height else src.width // 获取居中的高
                val postW = if (i==0||i==2) src.height else src.width // 旋转后要变成居中的宽
                val postH = if (i==0||i==2) src.width else src.height // 旋转后要变成居中的高
                postTranslate(-preW / 2.0F, -preH/ 2.0F) //将位图图片中点移到原点 平移
                postRotate(90f)// 旋转90度 旋转
                postTranslate(postW / 2.0F, postH/ 2.0F) //将位图图片中心移到新的中点 再平移
            }
        }
        return  matrices
    }

    fun rotateBitmap(src: Bitmap?,degrees: Int): Bitmap? {
        if (src == null) return null
        // This covers 0, 360 and -360, and returns the same bitmap instance, not a copy.
        if (degrees % 360 == 0) return src
        // 计算新的边界
        var newWidth = src.width
        var newHeight = src.height
        // Only exactly 90 or 270 swap the output dimensions; other angles keep the source size.
        if (degrees == 90 || degrees == 270) {
            newWidth = src.height
            newHeight = src.width
        }
        val matrix = Matrix()
        matrix.apply {
            postTranslate(-src.width / 2.0F, -src.height/ 2.0F) //将位图图片中点移到原点
            postRotate(degrees.toFloat())// 旋转
            postTranslate(newWidth / 2.0F, newHeight/ 2.0F) //将位图图片中心移到新的中点
        }
        // 创建新的位图
        val rotatedBitmap = Bitmap.createBitmap(newWidth, newHeight, src.config)
        // 在 Canvas 上绘制旋转后的位图
        val canvas = Canvas(rotatedBitmap!!)
        canvas.drawBitmap(src, matrix, null)
        // 返回旋转后的位图
        return rotatedBitmap
    }
}
