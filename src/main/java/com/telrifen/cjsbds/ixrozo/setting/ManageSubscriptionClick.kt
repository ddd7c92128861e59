/*
 * Opens SubRenewalManagerActivity from the settings list when the fragment view's isUpdating flag
 * is set, and otherwise shows a pro tip toast.
 */
package com.telrifen.cjsbds.ixrozo.setting

import android.content.Intent
import androidx.core.content.ContextCompat
import com.ixrozo.pay.sub.SubRenewalManagerActivity
import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.utils.showToast

/**
 * 订阅管理 item 点击回调：允许时进入续费管理页，否则给出提示
 */
internal class ManageSubscriptionClick(val fragmentView: IxrozoSettingFragmentView) :
    ((Int, String) -> Unit) {
    override fun invoke(position: Int, title: String) {
        if (fragmentView.isUpdating) {
            // requireActivity throws if the fragment is detached; unlike FinishActivityClick,
            // nothing catches it here.
            val activity = fragmentView.fragment.requireActivity()
            val intent = Intent(
                activity,
                SubRenewalManagerActivity::class.java
            )
            ContextCompat.startActivity(activity, intent, null)
        } else {
            showToast(R.string.settings_ixrozo_pro_tip)
        }
    }
}
