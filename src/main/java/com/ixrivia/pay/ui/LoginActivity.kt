/*
 * Shows the login screen. It inflates its binding, sizes a status-bar spacer to the safe-area
 * status bar height (0 when unknown) and turns the status bar white. It then adds the login
 * fragment with a callback bound to this activity. fromPage reads the from_page extra on first
 * access and is 0 when the extra is absent.
 */
package com.ixrivia.pay.ui

import android.graphics.Color
import android.os.Bundle
import ui.binding.ActivityHuaweiLoginBinding
import com.callaren.phonelogin.login.HwLoginFrag
import com.ixrivia.pay.R
import com.ixrozo.pay.base.ui.BaseTranslateStatusBarActivity
import com.talmevan.kitcommon.widget.SafeArea

class LoginActivity : BaseTranslateStatusBarActivity() {
    val fromPage: Int by lazy {
        intent.getIntExtra("from_page", 0)
    }
    lateinit var binding: ActivityHuaweiLoginBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHuaweiLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val binding = binding
        val params = binding.statusBarSpace.layoutParams
        params.height = SafeArea.statusBarHeight.value ?: 0
        window.statusBarColor = Color.WHITE
        val fragment = HwLoginFrag.newInstance(HonorLoginCallback(this))
        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, fragment)
            .commitAllowingStateLoss()
    }

}
