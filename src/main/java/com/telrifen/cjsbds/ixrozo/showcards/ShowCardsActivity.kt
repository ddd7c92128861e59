/*
 * Opens the card screen: start() packs a type and a parent id into an Intent and launches this
 * activity, which builds its UI from ShowCardsActivityView and returns no view model.
 */
package com.telrifen.cjsbds.ixrozo.showcards

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity

class ShowCardsActivity : BaseActivity() {

    companion object {
        const val DEFAULT_TYPE = 0

        @JvmStatic
        fun start(context: Context, parentId: Long, type: Int){
            val start = Intent(context, ShowCardsActivity::class.java)
            // Both extras use literal string keys, so anything reading this intent must use the
            // same spellings.
            start.putExtra("type", type)
            start.putExtra("parent_id", parentId)
            context.startActivity(start)
        }
    }

    override fun createActivityView(): ActivityView? {
        return ShowCardsActivityView()
    }

    override fun getViewModel(): ViewModel? {
        return null
    }

}
