/*
 * Hosts the classification screens' navigation graph and passes the launching intent's extras into
 * it. onCreate inflates the layout first so the NavHostFragment exists. It then registers the
 * extras as the graph's "bundle" argument default, styles the toolbar and picks a title from the
 * "menu" extra. Last, it attaches a ClassifyDestinationListener that receives the same menu value.
 */
package com.telrifen.cjsbds.identify.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.AiActivityClassifyBinding
import dagger.hilt.android.AndroidEntryPoint
import app.identify.listeners.ClassifyDestinationListener

@AndroidEntryPoint
class ClassifyActivity : Hilt_ClassifyActivity() {

    companion object {
        const val DEFAULT_MENU_ID = 0
    }

    /**
     * Assigned in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: AiActivityClassifyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AiActivityClassifyBinding.inflate(layoutInflater)
        viewBinding = binding
        setContentView(binding.root)
        val intentBundle = intent.extras
        // Null when the intent carries no extras; getInt yields 0 when extras exist but have no
        // "menu" key.
        val menuId = intentBundle?.getInt("menu")
        // Hand the launching extras to the navigation graph as its "bundle" argument
        val navHostFragment = supportFragmentManager?.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        val graph = navHostFragment?.navController?.graph
        val bundleArgument = NavArgument.Builder().setDefaultValue(intentBundle).build()
        // If the layout has no NavHostFragment, the safe calls skip this silently and destinations
        // get no "bundle" default.
        graph?.addArgument("bundle", bundleArgument)
        viewBinding.toolBar.apply {
            adjustForStatusBar()
            setBackBtnImage(R.drawable.ic_back)
            setTitleColor(resources.getColor(R.color.color_ebebeb))
            setStatusBarColor(resources.getColor(R.color.color_212630))
            setBackListener {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        // Only 6 and 7 change the title; any other value, null included, keeps whatever title the
        // layout sets.
        when (menuId) {
            6 -> viewBinding.toolBar.setTitle(R.string.allToolFt_text_6)
            7 -> viewBinding.toolBar.setTitle(R.string.allThigs_m_123)
        }
        (supportFragmentManager?.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
            ?.navController?.addOnDestinationChangedListener(
                ClassifyDestinationListener(this, menuId)
            )
    }

}
