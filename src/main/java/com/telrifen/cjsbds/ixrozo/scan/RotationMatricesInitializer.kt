/*
 * When invoked as a no-argument function, builds the rotation matrices for the view's original
 * bitmap.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.graphics.Matrix
import com.telrifen.cjsbds.ixrozo.utils.SmartCropViewHelper
import kotlin.jvm.internal.Lambda

/**
 * ScanImageActivityView属性：matrixArray
 * 规则：originalBitmap非空，创建旋转矩阵
 */
internal class RotationMatricesInitializer(
    private val view: ScanImageActivityView,
) : Lambda<Array<Matrix>?>(0), Function0<Array<Matrix>?> {
    override fun invoke(): Array<Matrix>? {
        // Throws NullPointerException if originalBitmap is still null at call time.
        return SmartCropViewHelper.createRotationMatrices(view.originalBitmap!!)
    }
}
