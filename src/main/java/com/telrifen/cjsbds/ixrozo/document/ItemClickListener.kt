/*
 * Handles document list item events: each new view holder gets its child clicks bound, and a tap
 * opens a directory screen for folders or picks a record screen from the entity type. Folder taps
 * return early, so the type dispatch only sees non-folder items.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.app.Activity
import android.content.Intent
import android.view.View
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.cameratranslate.extract.ExtractTextActivity
import com.telrifen.cjsbds.ixrozo.cameratranslate.extract.ExtractTextDataManager
import com.telrifen.cjsbds.ixrozo.document.target.ShowTargetDirectoryActivity
import com.telrifen.cjsbds.ixrozo.scan.ScanMultiImagesActivity
import com.telrifen.cjsbds.ixrozo.scanresult.ScanMultiResultActivity
import com.telrifen.cjsbds.ixrozo.showcards.ShowCardsActivity
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.OnItemListener
import com.talmevan.kitcommon.log.LogHelper

class ItemClickListener(private val fragmentView: IxrozoDocumentFragmentView) : OnItemListener<DocumentFileBean> {

    /**
     * Any throwable from binding child clicks is logged and swallowed, so one bad holder does not
     * break list creation.
     */
    override fun onViewHolderCreated(holder: ItemViewHolder) {
        try {
            IxrozoDocumentFragmentView.bindItemChildClicks(fragmentView, holder)
        } catch (e: Throwable) {
            LogHelper.error("IxrozoDocument_FV", "onItemEventCallback() 异常，${e.message}")
        }
    }

    override fun onItemClick(view: View, holder: ItemViewHolder, item: DocumentFileBean) {
        // A folder tap needs both a non-null context and documentDirBean; if either is null the
        // tap is dropped after the debug log.
        if (item.isDir) {
            LogHelper.debug(
                "IxrozoDocument_FV",
                "文件夹点击 => ${item.documentDirBean?.file?.name}"
            )
            val context = view.context
            if (context != null) {
                val dirBean = item.documentDirBean
                if (dirBean != null) {
                    val intent = Intent(context, ShowTargetDirectoryActivity::class.java)
                    intent.putExtra("activity_directory_path", dirBean.file.path)
                    context.startActivity(intent)
                    // Passing 0, 0 turns off the enter and exit animations, and only an Activity
                    // context offers this call.
                    if (context is Activity) {
                        context.overridePendingTransition(0, 0)
                    }
                }
            }
            return
        }

        // This is null when entity is null, which falls to the else branch; a missing id is sent
        // as 0L in every branch.
        val type = item.entity?.type

        // Open the screen that matches the scan record's type
        when (type) {
            1 -> {
                ScanMultiResultActivity.start(view.context, item.entity?.id ?: 0L)
            }
            // Types 2 and 3 differ only in the type number passed on, and 4, 5 and 12 likewise
            // share ShowCardsActivity.
            2 -> {
                ScanMultiImagesActivity.start(view.context, 2, false, item.entity?.id ?: 0L, true)
            }
            3 -> {
                ScanMultiImagesActivity.start(view.context, 3, false, item.entity?.id ?: 0L, true)
            }
            5 -> {
                ShowCardsActivity.start(view.context, item.entity?.id ?: 0L, 5)
            }
            4 -> {
                ShowCardsActivity.start(view.context, item.entity?.id ?: 0L, 4)
            }
            12 -> {
                ShowCardsActivity.start(view.context, item.entity?.id ?: 0L, 12)
            }
            13 -> {
                // Unlike the other branches, this one checks the context and skips the launch when
                // it is null; the id goes through the shared ExtractTextDataManager fields, set
                // before startActivity, not through intent extras.
                val context = view.context
                val id = item.entity?.id ?: 0L
                if (context != null) {
                    ExtractTextDataManager.recordId = id
                    ExtractTextDataManager.isFromRecord = true
                    context.startActivity(Intent(context, ExtractTextActivity::class.java))
                }
            }

            else -> {
                ScanMultiResultActivity.start(view.context, item.entity?.id ?: 0L)
            }
        }
    }
}
