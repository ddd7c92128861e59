/*
 * Shows a full-screen dialog with a title and a message taken from string resources. On the first
 * onStart only, it notifies afterShowListener. show() does nothing while the owning activity is
 * finishing or destroyed, and it logs a BadTokenException instead of throwing it.
 */
package com.telrifen.cjsbds.ixrozo.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.log.LogHelper

class KitPermissionDecCommonDialog(
    context: Context,
    private val titleRes :Int,
    private val messageRes :Int
) : Dialog(
    context, R.style.MyDialog
) {
    var titleView: AppCompatTextView? = null
    var messageView: AppCompatTextView? = null
    var afterShowListener: AfterShowListener? = null
    private var hasShown = false

    interface AfterShowListener{
        fun onAfterShow(dialog : KitPermissionDecCommonDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.kit_common_solt_layout_permission_guide)
        titleView = findViewById(R.id.tv_title)
        messageView = findViewById(R.id.tv_message)
        // The message is filled in only when the title view was found, because of the nested let.
        titleView?.let {
            it.text = it.context.getText(titleRes)
            messageView?.let {
                it.text = it.context.getText(messageRes)
            }
        }

        window?.setGravity(Gravity.CENTER)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning flags replaces the window's previous flag set with fullscreen plus
        // layout-in-screen.
        lp?.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        window?.attributes = lp
        window?.setWindowAnimations(R.style.DialogFullscreen)
        window?.setStatusBarColor(Color.WHITE)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every show, and hasShown limits the listener call to the first one.
        if(!hasShown){
            afterShowListener?.onAfterShow(this)
            hasShown = true
        }
    }

    override fun show() {
        // Showing a dialog for a finishing or destroyed activity would fail, so the call returns
        // early.
        if (context is Activity && ((context as Activity).isFinishing || (context as Activity).isDestroyed)) {
            return
        }
        try {
            super.show()
        } catch (e: WindowManager.BadTokenException) {
            LogHelper.log("LikePermissionDecCommonDialog", e.message ?: "")
        }
    }
}
