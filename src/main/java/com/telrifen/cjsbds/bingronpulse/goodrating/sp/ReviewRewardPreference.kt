/*
 * Stores review reward flags in a private SharedPreferences file, opened lazily on first use
 * through KitCommManager.
 */
package com.telrifen.cjsbds.bingronpulse.goodrating.sp

import android.content.Context
import androidx.core.content.edit
import com.talmevan.kitcommon.manager.KitCommManager

object ReviewRewardPreference {

    val sp by lazy {
        KitCommManager.getContext().getSharedPreferences("review_reward_pref", Context.MODE_PRIVATE)
    }

    /** 隐藏设置页的好评奖励栏目 */
    fun hideSettingItem() {
        // Only ever writes false; nothing here sets it back to true.
        sp.edit { putBoolean("show_review_reward_setting_item", false) }
    }

    /** 保存好评领取结果 */
    fun saveState(state: Int) {
        sp.edit { putInt("review_reward_state", state) }
    }
}
