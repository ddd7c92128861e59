/*
 * Opens the crop screen for every pending image. It adds one CardCropData per bean's localPath to
 * ImageCropDataManager.cardList and passes the pager's current index as the "position" extra.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.content.Intent
import android.view.View
import com.telrifen.cjsbds.ixrozo.cameratranslate.crop.ImageCropActivity
import com.telrifen.cjsbds.ixrozo.cameratranslate.crop.ImageCropDataManager
import com.telrifen.cjsbds.ixrozo.scancards.CardCropData

internal class CropAction(
    private val view: View,
    private val fragmentView: CameraTranslateResultFragmentView
) : Function0<Unit> {
    override fun invoke() {
        val dataManager = CameraTranslateResultDataManager
        val viewPager = fragmentView.binding?.viewPager
        val position = viewPager?.currentItem ?: return
        val list = mutableListOf<String>()
        dataManager.pendingBeans.forEach { list.add(it.localPath) }
        val context = view.context
        // Entries are appended and the list is not cleared here, so cards from earlier calls stay
        // in front of these.
        list.map { ImageCropDataManager.cardList.add(CardCropData(it)) }
        val intent = Intent(context, ImageCropActivity::class.java)
        intent.putExtra("position", position)
        context.startActivity(intent)
    }
}
