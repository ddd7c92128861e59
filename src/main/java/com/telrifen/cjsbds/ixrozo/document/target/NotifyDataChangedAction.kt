/*
 * Asks the fragment view's item adapter to rebind every row after the data changes.
 */
package com.telrifen.cjsbds.ixrozo.document.target

// 数据更改之后的通知操作
class NotifyDataChangedAction(private val fragmentView: ShowTargetDirectoryFragmentView) : () -> Unit {
    override fun invoke() {
        fragmentView.itemAdapter.notifyDataSetChanged()
    }
}
