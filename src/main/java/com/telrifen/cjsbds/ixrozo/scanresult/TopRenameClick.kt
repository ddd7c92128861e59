/*
 * Opens the rename dialog after first setting its text to the owner's current title.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.view.View

/**
 * 点击标题重命名的处理类
 */
internal class TopRenameClick(private val owner: ScanResultView) : (View) -> Unit {

    override fun invoke(view: View) {
        owner.renameDialog.value.text = owner.title
        owner.renameDialog.value.show()
    }
}
