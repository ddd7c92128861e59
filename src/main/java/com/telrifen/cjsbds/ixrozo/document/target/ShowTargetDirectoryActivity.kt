/*
 * Screen for browsing target folders. The base class obtains the ViewModel and the ActivityView
 * through the two overrides. onCreate sets the layout, and finish removes the closing animation.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity

class ShowTargetDirectoryActivity : BaseActivity() {

    override fun getViewModel(): ViewModel {
        return ViewModelProvider(this).get(ShowTargetDirectoryActivityVM::class.java)
    }

    override fun createActivityView(): ActivityView {
        return ShowTargetDirectoryActivityView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_show_target_dir)
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both resources means no enter or exit animation, and it takes effect
        // because it follows super.finish().
        overridePendingTransition(NO_ANIMATION, NO_ANIMATION)
    }

    companion object {
        private const val NO_ANIMATION = 0
    }
}
