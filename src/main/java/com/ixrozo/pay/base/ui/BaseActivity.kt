/*
 * Base activity that builds its loading dialog, tied to this activity, on first access to
 * progressDialog and otherwise defers to FragmentActivity.
 */
package com.ixrozo.pay.base.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ixrozo.pay.ui.LoadingProgressDialog

abstract class BaseActivity : FragmentActivity() {
    
    companion object {
        const val DEFAULT_FLAG = 0
    }
    
    val progressDialog: LoadingProgressDialog by lazy {
        LoadingProgressDialog(this@BaseActivity)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    
}
