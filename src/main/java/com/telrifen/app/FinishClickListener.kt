/*
 * Click listener that finishes the given StartupActivity, whatever view was clicked.
 */
package com.telrifen.app

import android.view.View
import com.telrifen.cjsbds.StartupActivity

/**
 * 关闭Activity
 */
class FinishClickListener(val activity: StartupActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
