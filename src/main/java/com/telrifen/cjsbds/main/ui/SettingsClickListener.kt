/*
 * On click, reports a "more" click event and starts SettingsActivity from the toolbar's context.
 */
package com.telrifen.cjsbds.main.ui

import android.content.Intent
import android.view.View
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.telrifen.cjsbds.base.ui.AIToolBar
import com.telrifen.cjsbds.main.SettingsActivity

class SettingsClickListener(private val toolBar: AIToolBar) : View.OnClickListener {
    override fun onClick(view: View?) {
        val toolBar = this.toolBar
        ReporterHelper.reportKeyValue("click", "more", "more")
        // An explicit intent that names SettingsActivity directly; both it and the start call use
        // the context held by the toolbar view.
        val intent = Intent(toolBar.getContext(), SettingsActivity::class.java)
        val context = toolBar.getContext()
        context.startActivity(intent)
    }
}
