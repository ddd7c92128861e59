/*
 * Loads the scan record and its cards for parentId, then shows the title and the card images in
 * the view pager. It also sets up the page indicator and hides the save controls for type 5.
 */
package com.telrifen.cjsbds.ixrozo.showcards

import android.view.View
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.dao.DataContentDao_Impl
import com.telrifen.cjsbds.repository.db.dao.ScanDataDao_Impl
import app.ui.widget.PageChangeListener

suspend fun ShowCardsActivityView.loadAndShowCards() {
    scanData = (DbManager.getScanDataDao() as ScanDataDao_Impl).getById(parentId)
    // A missing record or a null topic leaves fileName and the title unchanged.
    scanData?.topic?.let {
        fileName = it
        mViewBinding.tvTitle.text = fileName
    }
    cards.addAll((DbManager.getDataContentDao() as DataContentDao_Impl).getByParentId(parentId))
    imagePaths.addAll(cards.map { it.imgPath })
    adapter.items = imagePaths
    mViewBinding.viewPager.adapter = adapter
    mViewBinding.viewPager.registerOnPageChangeCallback(ViewPagerListener(this))
    // One image hides the indicator. Zero images take the else branch and set a page count of 0.
    if (imagePaths.size == 1) {
        mViewBinding.pageIndicator.visibility = View.INVISIBLE
    } else {
        mViewBinding.pageIndicator.visibility = View.VISIBLE
        mViewBinding.pageIndicator.setPageCount(imagePaths.size)
        mViewBinding.pageIndicator.setmListener(PageChangeListener(this))
    }
    val type = mType
    // Type 5, which is also IntentTypeProvider's default, hides both save controls.
    if (type == 5) {
        mViewBinding.viewSaveLargeImg.visibility = View.GONE
        mViewBinding.tvSaveLongPic.visibility = View.GONE
    }
}
