/*
 * Reacts to taps on rows of the directory list. A folder tap does not open a screen itself; it
 * posts a ReplaceEvent with the folder's file and the current time to the activity view model. A
 * file tap picks a target screen from the entity's numeric type and passes the entity id, which is
 * 0 when the entity is missing. Child views are bound once for each created view holder, and any
 * error is logged rather than thrown.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.content.Intent
import android.view.View
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.cameratranslate.extract.ExtractTextActivity
import com.telrifen.cjsbds.ixrozo.cameratranslate.extract.ExtractTextDataManager
import com.telrifen.cjsbds.ixrozo.scan.ScanMultiImagesActivity
import com.telrifen.cjsbds.ixrozo.scanresult.ScanMultiResultActivity
import com.telrifen.cjsbds.ixrozo.showcards.ShowCardsActivity
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.OnItemListener
import com.talmevan.kitcommon.log.LogHelper

class ShowTargetDirectoryItemListener(
    private val view: ShowTargetDirectoryFragmentView
) : OnItemListener<DocumentFileBean> {
    override fun onViewHolderCreated(holder: ItemViewHolder) {
        // Errors from bindItemChildViews are caught and logged, so a failed binding does not abort
        // view holder creation.
        try {
            view.bindItemChildViews(holder)
        } catch (t: Throwable) {
            LogHelper.error("ShowTargetDirectoryFragmentView", "onItemEventCallback() 异常，${t.message}")
        }
    }

    override fun onItemClick(clickedView: View, holder: ItemViewHolder, bean: DocumentFileBean) {
        if (bean.isDir) {
            LogHelper.debug("ShowTargetDirectoryFragmentView", "文件夹点击 => ${bean.documentDirBean?.file?.name}")
            // Without an activity view model, the folder tap is ignored.
            val vm = view.activityViewModel ?: return
            vm.mutableReplaceEvents.value = ReplaceEvent(
                file = bean.documentDirBean?.file,
                time = System.currentTimeMillis()
            )
        } else {
            val entity = bean.entity
            LogHelper.debug("ShowTargetDirectoryFragmentView", "文件点击 type => ${entity?.type}")
            val id = entity?.id ?: 0L
            val context = clickedView.context
            // Unknown or null types, including a missing entity, fall through to
            // ScanMultiResultActivity, the same screen as type 1.
            when (entity?.type) {

                1 -> ScanMultiResultActivity.start(context, id)
                2 -> ScanMultiImagesActivity.start(
                    context,
                    2, false, id, true
                )

                3 -> ScanMultiImagesActivity.start(
                    context,
                    3, false, id, true
                )

                5 -> ShowCardsActivity.start(
                    context, id, 5
                )

                4 -> ShowCardsActivity.start(
                    context, id, 4
                )

                12 -> ShowCardsActivity.start(
                    context, id, 12
                )

                // Type 13 hands the id to ExtractTextDataManager through its timestamp and pending
                // fields before starting ExtractTextActivity, rather than through an intent extra.
                // A null context skips this step entirely.
                13 -> if (context != null) {
                    ExtractTextDataManager.timestamp = id
                    ExtractTextDataManager.pending = true
                    context.startActivity(Intent(context, ExtractTextActivity::class.java))
                }

                else -> ScanMultiResultActivity.start(context, id)
            }
        }
    }
}
