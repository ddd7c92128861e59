/*
 * Saves a multi-page scan as one large image in the gallery while a loading dialog is shown, then
 * shows a toast with the result. For scanType 3 it first runs the table scan. For scanType 2
 * outside document lists, it calls saveToDbFromCamera with the first table entry's photo path. It
 * then loads the image paths of entries stored under scanData's id, composes them with
 * LargeBitmapUtils and passes the bitmap to SaveLargeBitmapTask on the IO dispatcher. Success
 * lives in a BooleanRef shared with that task. A successful save counts a free use, and
 * ScanMultiActionTask is posted in every case.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.graphics.Bitmap
import app.task.ScanMultiActionTask
import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.img.ComposeConfig
import com.telrifen.cjsbds.ixrozo.utils.img.LargeBitmapUtils
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.showToast
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveLargePic(view: ScanMultiImagesActivityView)
{
    view.loadingDialog.show()

    val success = Ref.BooleanRef()
    success.element = true

    when (view.scanType)
    {
        3       ->
        {
            ScanMultiImagesActivityView.scanTable(view, false)
            success.element = true
        }
        else    ->
        {
            if (!view.isDocumentList && view.scanType == 2)
            {
                if (view.scanType == 2)
                {
                    view.saveCropPointsAndGetTargetImage()

                    // Any exception, including an empty tableList when index 0 is read, is caught
                    // here and becomes false.
                    success.element = runCatching {
                        val photoPath = ScanTextTableManager.tableList[0].targetPhotoPath
                        val isTable = view.scanType == 3
                        view.saveToDbFromCamera("", photoPath, isTable)
                    }.isSuccess
                }
            }
        }
    }

    // Without scanData there is nothing to compose, so the result becomes false.
    view.scanData?.let {
        val dao = DbManager.getDataContentDao()
        val list = dao.getByParentId(it.id)
        LogHelper.log("ScanMultiImagesActivityView", "it.id " + it.id)
        val imgPaths = list.map {
            LogHelper.log("ScanMultiImagesActivityView", "entity.imgPath " + it.imgPath)
            it.imgPath
        }
        // ARGB_8888 keeps four bytes per pixel in the composed bitmap.
        val config = ComposeConfig(1080, bitmapConfig = Bitmap.Config.ARGB_8888)
        val bitmap = LargeBitmapUtils.compose(view.getActivity(), ArrayList(imgPaths), config)

        if (bitmap == null)
        {
            success.element = false
        }
        else
        {
            withContext(Dispatchers.IO) {
                SaveLargeBitmapTask(bitmap, view, success).run()
            }
        }
    } ?: kotlin.run {
        success.element = false
    }

    view.loadingDialog.dismiss()

    if (success.element)
    {
        FreeUseManager.countFreeUse()
        showToast(R.string.tb_words_str_save_picture_success)
    }
    else
    {
        showToast(R.string.tb_words_str_save_picture_failed)
    }

    UiRunner.post(ScanMultiActionTask(view, 2))
}
