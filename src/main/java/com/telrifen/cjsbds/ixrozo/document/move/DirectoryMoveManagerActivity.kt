/*
 * Hosts the directory-move screen by pairing DirectoryManagerActivityView with an activity-scoped
 * DirectoryMoveManagerActivityVM. Around the activity's life it fills and clears the shared
 * selection in DirectoryMoveDataManager.
 */
package com.telrifen.cjsbds.ixrozo.document.move

import android.content.Context
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity

class DirectoryMoveManagerActivity : BaseActivity() {
    override fun createActivityView(): ActivityView {
        return DirectoryManagerActivityView()
    }

    override fun getViewModel(): ViewModel {
        return ViewModelProvider(this).get(DirectoryMoveManagerActivityVM::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared selection so the next start begins from an empty list.
        DirectoryMoveDataManager.selectedFile = null
        DirectoryMoveDataManager.selectedFiles.clear()
    }

    companion object {
        fun start(context: Context?, list: List<DocumentFileBean>) {
            DirectoryMoveDataManager.moveMode = false
            // addAll appends, so the list holds only this call's documents when an earlier
            // onDestroy has already cleared it.
            DirectoryMoveDataManager.selectedFiles.addAll(list)
            context?.startActivity(Intent(context, DirectoryMoveManagerActivity::class.java))
        }
    }
}
