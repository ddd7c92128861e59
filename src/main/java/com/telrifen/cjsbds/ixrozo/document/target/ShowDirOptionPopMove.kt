/*
 * Handles the popup's move entry by passing the selected bean to DirectoryMoveManagerActivity
 * through shared fields on DirectoryMoveDataManager rather than through Intent extras.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.content.Intent
import android.view.View
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.document.move.DirectoryMoveDataManager
import com.telrifen.cjsbds.ixrozo.document.move.DirectoryMoveManagerActivity

internal class ShowDirOptionPopMove(
    private val bean: DocumentFileBean,
    private val view: ShowTargetDirectoryFragmentView
): Function1<View, Unit>
{
    override fun invoke(it: View) {
        //移动到文件夹
        val context = it.context
        // Both fields are set before startActivity, so they are in place by the time the started
        // activity runs.
        DirectoryMoveDataManager.isMoveDirectory = true
        DirectoryMoveDataManager.selectedBean = bean
        context?.startActivity(Intent(context, DirectoryMoveManagerActivity::class.java))
        //取消弹窗遮罩
        view.popupWindow?.dismiss()
    }

}
