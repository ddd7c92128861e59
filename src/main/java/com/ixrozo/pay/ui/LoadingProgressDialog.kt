/*
 * Shows a loading spinner in a bare, transparent window with no dimming behind it, which a touch
 * outside cannot close.
 */
package com.ixrozo.pay.ui

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.ixrozo.pay.R

class LoadingProgressDialog : ProgressDialog {
    constructor(context: Context) : super(context)
    constructor(context: FragmentActivity) : super(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature is requested before super.onCreate and setContentView, because window
        // features must be set before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // The transparent background and zero dim amount leave only the layout's own drawing
        // visible over the screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(0f)
        setContentView(R.layout.dialog_loading_progress)
        setCanceledOnTouchOutside(false)
    }
}
