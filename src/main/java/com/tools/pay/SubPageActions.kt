package com.tools.pay

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

/** Taps on the pay SDK's own pages. */
object SubPageActions {

    /** The back button of a pay page: closes the page the view sits in. */
    @JvmStatic
    fun onViewClick(view: View) {
        var context: Context? = view.context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        (context as? Activity)?.finish()
    }
}
