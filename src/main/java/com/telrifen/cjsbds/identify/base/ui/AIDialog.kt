/*
 * Base dialog with the app's dialog theme and a shared layout whose content_container subclasses
 * fill. FLAG_SECURE blocks screenshots of its window. show does nothing when the owner Activity is
 * finishing or destroyed, and swallows BadTokenException so that a late call does not crash.
 */
package com.telrifen.cjsbds.identify.base.ui

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import android.app.Activity
import com.telrifen.cjsbds.R

open class AIDialog(context: Context) : Dialog(context, R.style.AIDialogTheme) {
    val contentContainer: ViewGroup

    init {
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.ai_dialog_layout)
        contentContainer = findViewById<ViewGroup>(R.id.content_container)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun show() {
        // A non-Activity context gives null here, both checks fail, and show goes ahead.
        val context = context as? Activity
        if (context?.isFinishing == true || context?.isDestroyed == true) {
            return
        }
        try {
            super.show()
        } catch (e: WindowManager.BadTokenException) {

        }
    }
}
