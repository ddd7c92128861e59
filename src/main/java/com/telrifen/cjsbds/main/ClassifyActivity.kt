/*
 * Hosts a navigation graph under a shared toolbar and picks the title from the "menu" int extra.
 * The whole extras bundle becomes the default of an argument named "bundle" on the current
 * destination. A ClassifyTitleListener built with the same menu value is registered for
 * destination changes. navController is looked up on each access and is null when
 * nav_host_fragment is not a NavHostFragment, which skips both steps.
 */
package com.telrifen.cjsbds.main

import android.os.Bundle
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.telrifen.app.R
import com.telrifen.cjsbds.base.ui.AIToolBar
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityClassifyBinding

@AndroidEntryPoint
class ClassifyActivity: Hilt_ClassifyActivity() {

    internal lateinit var viewBinding: ActivityClassifyBinding

    val navController: NavController?
        get() {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            if (navHostFragment is NavHostFragment) {
                return navHostFragment.navController
            }
            return null
        }

    val toolbar: AIToolBar
        get() {
            return viewBinding.toolbar
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityClassifyBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        val extras = intent.extras
        // getInt yields 0 for a missing key, so extras without "menu" give the store_card title;
        // null extras make menu null and leave the title unset.
        val menu = extras?.getInt("menu")

        // Runs after setContentView so the host fragment can be found; a null destination skips
        // the argument.
        val destination = navController?.currentDestination
        val argument = NavArgument.Builder().setDefaultValue(extras).build()
        destination?.addArgument("bundle", argument)

        viewBinding.toolbar.adjustForStatusBar()

        if (menu == 0) {
            viewBinding.toolbar.setTitle(R.string.store_card)
        }else if (menu == 1) {
            viewBinding.toolbar.setTitle(R.string.select_card)
        }
        toolbar.setBackBtnImage(R.drawable.ic_back2)
        toolbar.setTitleColor(toolbar.resources.getColor(R.color.class_title))
        toolbar.setStatusBarColor(toolbar.resources.getColor(R.color.white_red))
        toolbar.setBackListener {
            onBackPressedDispatcher.onBackPressed()
        }

        navController?.also { navController ->
            ClassifyTitleListener(this, menu).apply {
                navController.addOnDestinationChangedListener(this)
            }


        }
    }
}
