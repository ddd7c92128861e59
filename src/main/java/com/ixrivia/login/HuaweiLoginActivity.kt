/*
 * Shows the Huawei login screen by placing HwLoginFrag in R.id.fragmentContainer below a spacer as
 * tall as the status bar. On first creation it adds the fragment with a HuaweiLoginStarter bound
 * to this activity; on recreation it finds the restored fragment and gives it a new starter.
 */
package com.ixrivia.login

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.commit
import ui.binding.ActivityHuaweiLoginBinding
import app.login.callback.HuaweiLoginStarter
import com.callaren.phonelogin.login.HwLoginFrag
import com.ixrivia.pay.R
import com.ixrozo.pay.base.ui.BaseTranslateStatusBarActivity
import com.talmevan.kitcommon.widget.SafeArea

class HuaweiLoginActivity : BaseTranslateStatusBarActivity() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    lateinit var binding: ActivityHuaweiLoginBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHuaweiLoginBinding.inflate(layoutInflater)
        val rootView = binding.root
        setContentView(rootView)
        // When SafeArea has no status bar height yet, the spacer gets height 0.
        binding.statusBarSpace.layoutParams.height = SafeArea.statusBarHeight.value ?: 0
        window.statusBarColor = Color.WHITE

        // Only on first creation: after a restore, the fragment manager has already re-added the
        // fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val frag = HwLoginFrag.newInstance(HuaweiLoginStarter(this))
            // allowStateLoss lets the commit go through even after state has been saved, at the
            // cost of the transaction possibly being lost.
            supportFragmentManager.commit(allowStateLoss = true) {
                add(R.id.fragmentContainer, frag)
            }
        } else {
            // The restored page keeps no callback (it is held in a field only): bind it anew.
            (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? HwLoginFrag)
                ?.setLoginCallback(HuaweiLoginStarter(this))
        }
    }
}
