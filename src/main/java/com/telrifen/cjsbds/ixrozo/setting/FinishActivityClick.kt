/*
 * Closes the activity that hosts the settings fragment when the bound view is tapped.
 */
package com.telrifen.cjsbds.ixrozo.setting

import android.view.View

/**
 * 功能：
 *   - 返回点击：关闭所在 Activity
 */
internal class FinishActivityClick(private val fragmentView: IxrozoSettingFragmentView) :
    ((View) -> Unit) {
    override fun invoke(view: View) {
        // requireActivity throws if the fragment is detached, and that case is swallowed.
        try {
            fragmentView.fragment.requireActivity().finish()
        } catch (e: Exception) {
        }
    }
}
