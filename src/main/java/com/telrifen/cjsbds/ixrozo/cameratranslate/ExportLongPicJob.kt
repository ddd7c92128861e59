/*
 * Saves the current scan into the database, loads the content rows stored under that record,
 * stitches their images into one tall bitmap and writes it out as a JPEG. The work runs on the
 * caller's dispatcher, and only the callback switches to the main thread. Each failure path,
 * including any thrown Throwable, passes false to the callback.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.content.Context
import android.graphics.Bitmap
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.ixrozo.utils.img.ComposeConfig
import com.telrifen.cjsbds.ixrozo.utils.img.LargeBitmapUtils
import com.telrifen.cjsbds.ixrozo.utils.img.saveImage
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 导出长图：
 * - 取得扫描记录
 * - 将扫描记录中的所有内容图合成长图并保存
 * - 在主线程通过回调返回结果
 */
internal class ExportLongPicJob(
    private val vm: CameraTranslateFragmentVM,
    private val context: Context,
    private val callback: (Boolean) -> Unit
) {
    suspend fun run() {
        try {
            // A null record means nothing was saved and there are no rows to compose, so the job
            // reports false and stops.
            val sde = CameraTranslateFragmentVM.saveIntoDb(vm, context)
            if (sde == null) {
                LogHelper.e("CameraTranslateFragmentVM", "composeLongPic() sde null")
                withContext(Dispatchers.Main) { callback(false) }
                return
            }

            // Rows are looked up by the saved record's id, so the images are stitched in the order
            // this query returns.
            val list = DbManager.getDataContentDao().getByParentId(sde.id)
            val inputs = list.map { it.imgPath }
            // ARGB_8888 uses four bytes per pixel, so a long image can need a lot of memory, and a
            // null result counts as failure.
            val largeBitmap = LargeBitmapUtils.compose(
                context, ArrayList(inputs), ComposeConfig(1080, bitmapConfig = Bitmap.Config.ARGB_8888)
            )
            if (largeBitmap == null) {
                LogHelper.e("CameraTranslateFragmentVM", "composeLongPic() largeBitmap null")
                withContext(Dispatchers.Main) { callback(false) }
                return
            }

            // The timestamp keeps file names from separate exports apart.
            val fileName = "CameraTranslate_${TimeUtils.formatDateTime(System.currentTimeMillis())}.jpg"
            val uri = saveImage(largeBitmap, context, fileName, null, 100)
            // A null Uri from saveImage means the write did not go through.
            if (uri == null) {
                LogHelper.d("CameraTranslateFragmentVM", "composeLongPic() $fileName failed")
                withContext(Dispatchers.Main) { callback(false) }
            } else {
                LogHelper.d("CameraTranslateFragmentVM", "composeLongPic() $fileName success")
                withContext(Dispatchers.Main) { callback(true) }
            }
        } catch (t: Throwable) {
            // Any Throwable is caught here, including errors thrown while composing or saving, and
            // it is turned into a false result.
            LogHelper.e("CameraTranslateFragmentVM", "composeLongPic() 异常 = ${t.message}")
            withContext(Dispatchers.Main) { callback(false) }
        }
    }
}
