/*
 * An activity that shows a phone-login panel in one of two layouts, chosen by
 * PhoneLoginHelper.mNoSmsLogin. onCreate makes the status bar transparent, adds the instance to
 * PendingQueue.pendingList and sets the matching layout. It then runs that layout's setup, which
 * tints the backdrop, adds a TYPE_EXTRA argument to the navigation graph and slides the panel up.
 * finish reads the same flag to choose which panel to slide down, so the flag should stay
 * unchanged while the activity lives. onDestroy removes the instance from the shared list again.
 */
package com.callaren.phonelogin.page

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.Bean
import com.callaren.phonelogin.data.PlPageListener
import phone.login.AliFinishListener
import phone.login.KeyboardInsetUtils
import phone.login.LoginLog
import phone.login.MainBinding
import phone.login.MainBindingInitializer
import phone.login.NoSmsBinding
import phone.login.NoSmsBindingInitializer
import phone.login.NoSmsFinishListener
import phone.login.PendingQueue
import phonelogin.ui.LoginLauncher

class PlNoteLoginActivity : AppCompatActivity(),PlPageListener, Bean {
    /**
     * Lazy, so a binding is only built when onCreate, a setup method or finish first touches it.
     */
    private val mainBinding: MainBinding by lazy(MainBindingInitializer(this))
    private val noSmsBinding: NoSmsBinding by lazy(NoSmsBindingInitializer (this))
    private fun setupAliLoginPage(){
        // Defaults to false when the extra is absent; the value reaches destinations only through
        // the graph argument built below.
        val booleanExtra = intent.getBooleanExtra(STATE_EXTRA, false)
        val openType = intent.getStringExtra(STATE_EXTRA_OPEN_TYPE) ?: "dire_open"
        LoginLog.logError("PhoneLoginHelper", "openType:$openType")
        PhoneLoginHelper.mPlCallback?.onLoginPageOpen(openType)
        // An open type of "one_login_open" gives a transparent backdrop; a missing extra becomes
        // "dire_open" and gets color_b3000000.
        val backgroundColor = if ("one_login_open" == openType)Color.TRANSPARENT else ContextCompat.getColor(this, R.color.color_b3000000)
        mainBinding.backgroundLayout.setBackgroundColor(backgroundColor)
        // Must run after setContentView, because the nav host fragment is looked up by its id in
        // the inflated layout.
        val naviHostFragment =
            this.supportFragmentManager.findFragmentById(R.id.pl_nav_host_fragment) as NavHostFragment
        val navController = naviHostFragment.navController
        val graph = navController.graph
        val typeArgument =
            NavArgument.Builder().setDefaultValue(Bundle().apply {
                this.putBoolean(STATE_EXTRA, booleanExtra)
            }).build()
        // The argument's default is a Bundle, so destinations read TYPE_EXTRA as a Bundle holding
        // STATE_EXTRA.
        graph.addArgument(TYPE_EXTRA, typeArgument)
        // Slide the panel in from below once it has been laid out
        mainBinding.panelLayout.post {
            // Inside post the panel has been measured, so it starts one full height below its
            // place and animates to 0 over 200 ms.
            mainBinding.panelLayout.translationY = mainBinding.panelLayout.height.toFloat()
            mainBinding.panelLayout.alpha = 1f
            mainBinding.panelLayout.animate()?.translationY(0f)?.setDuration(200)?.start()
        }
    }
    private fun setupNoSmsPage(){
        val openType = intent.getStringExtra(STATE_EXTRA_OPEN_TYPE) ?: "dire_open"
        LoginLog.logError("PhoneLoginHelper", "openType:$openType")
        val backgroundColor = if ("one_login_open" == openType)Color.TRANSPARENT else ContextCompat.getColor(this, R.color.color_b3000000)
        noSmsBinding.backgroundLayout.setBackgroundColor(backgroundColor)
        val naviHostFragment =
            this.supportFragmentManager.findFragmentById(R.id.pl_nav_host_fragment) as NavHostFragment
        val navController = naviHostFragment.navController
        val graph = navController.graph
        val typeArgument =
            NavArgument.Builder().setDefaultValue(Bundle().apply {
            }).build()
        // Same key as the other page, but the Bundle is empty, so STATE_EXTRA is absent here.
        graph.addArgument(TYPE_EXTRA, typeArgument)
        // Slide the panel in from below once it has been laid out
        noSmsBinding.panelLayout.post {
            noSmsBinding.panelLayout.translationY = noSmsBinding.panelLayout.height.toFloat()
            noSmsBinding.panelLayout.alpha = 1f
            noSmsBinding.panelLayout.animate()?.translationY(0f)?.setDuration(200)?.start()
        }
    }
    override fun finish() {
        // super.finish is handed to the animation listener, so the activity only closes if that
        // listener calls it.
        val finishCallback = { super.finish() }
        // Slides the panel down by its own height, reversing the entry animation.
        if(PhoneLoginHelper.mNoSmsLogin) {
            noSmsBinding.panelLayout.animate()
                .translationY(noSmsBinding.panelLayout.height.toFloat())
                .setListener(NoSmsFinishListener(finishCallback))
                .setDuration(200)
                .start()
        }else {
            mainBinding.panelLayout.animate()
                .translationY(mainBinding.panelLayout.height.toFloat())
                .setListener(AliFinishListener(finishCallback))
                .setDuration(200)
                .start()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Zero enter and exit animations leave the panel slide as the only visible motion.
        overridePendingTransition(0,0)
        super.onCreate(savedInstanceState)
        val window = window
        window.run {
            //需要状态栏文字颜色改变为暗色，则使用下面方法
            this.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            this.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        // 设置状态栏为透明
        window.statusBarColor = Color.TRANSPARENT
        val pendingList = PendingQueue.pendingList
        LoginLog.logError("PhoneLoginHelper","register:${pendingList.contains(this)}")
        // The contains check keeps at most one entry per instance in the shared list.
        if (!pendingList.contains(this)) {
            pendingList.add(this)
        }
        // The flag picks both the layout and the setup method; finish checks it again.
        if(PhoneLoginHelper.mNoSmsLogin) {
            setContentView(noSmsBinding.rootLayout)
            setupNoSmsPage()
        }else {
            setContentView(mainBinding.rootLayout)
            setupAliLoginPage()
        }
    }
    override fun onDestroy() {
        KeyboardInsetUtils.removeKeyboardListener(window)
        val pendingList = PendingQueue.pendingList
        LoginLog.logError("PhoneLoginHelper","unRegister:${pendingList.contains(this)}")
        // Mirrors the registration in onCreate, so a destroyed activity does not stay in the list.
        if (pendingList.contains(this)){
            pendingList.remove(this)
        }
        super.onDestroy()
    }
    override fun onListener() {
        // Goes through the overridden finish, so closing from a listener still plays the
        // slide-out.
        this.finish()
    }
    companion object{
        /**
         * Intent extra keys read in the setup methods; STATE_EXTRA also names the boolean inside
         * the graph argument's Bundle.
         */
        const val STATE_EXTRA = "is_show_ali_login"
        const val STATE_EXTRA_OPEN_TYPE = "open_type"

        const val TYPE_EXTRA = "type_extra"

        /** Opens the SMS sign-in page. */
        fun launch(activity: Activity) = LoginLauncher.startLogin(activity)
    }
}
