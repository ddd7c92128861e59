/*
 * Opens a screen whose view is a SelectionsView and whose view model is a RecognitionModel scoped
 * to this activity. Callers launch it through start, which passes an index as the "pos" extra.
 */
package com.telrifen.cjsbds.ixrozo.selections

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.telrifen.cjsbds.ixrozo.selections.model.RecognitionModel
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity

class SelectionsActivity : BaseActivity() {

    companion object {
        @JvmField
        val selectionList = ArrayList<String>()

        fun start(
            context: Context,
            position: Int
        ) {
            val intent = Intent(context, SelectionsActivity::class.java)
            intent.putExtra("pos", position)
            ContextCompat.startActivity(context, intent, null)
        }
    }

    private val model by viewModels<RecognitionModel>()

    override fun createActivityView(): ActivityView = SelectionsView()

    override fun getViewModel(): ViewModel = model

}
