/*
 * A base activity that lays out edge to edge behind a transparent navigation bar. If the subclass
 * supplies an ActivityView, onCreate wires it up: it sets the host, registers the observer,
 * inflates the binding, fetches the view model and sets the binding root as content. It then
 * installs an insets listener that pads the root's bottom by the navigation bar height and
 * forwards the insets to SafeArea. Without an ActivityView, setup stops after the window flags.
 */
package com.talmevan.kitcommon.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.talmevan.kitcommon.widget.SafeArea

abstract class BaseActivity : AppCompatActivity(),
    ActivityBinder {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * When createActivityView returns null this stays unassigned, and reading it throws.
     */
    lateinit var activityView: ActivityView
    private var binding: ViewBinding? = null
    private var viewModel: ViewModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val window = window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // No contrast scrim behind the transparent navigation bar
            window.isNavigationBarContrastEnforced = false
        }
        window.navigationBarColor = Color.TRANSPARENT

        val decorView = window.decorView
        // The flags are OR'd onto the existing ones. LAYOUT_FULLSCREEN and LAYOUT_HIDE_NAVIGATION
        // let content draw behind both bars. LIGHT_NAVIGATION_BAR asks for dark navigation icons.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

        // Order matters: mActivity is set before inflation, and getViewModel runs after it, so
        // inflateBinding cannot read mViewModel.
        // An activity without an ActivityView sets its own content view.
        activityView = createActivityView() ?: return
        activityView.mActivity = this
        lifecycle.addObserver(activityView)
        binding = activityView.inflateBinding(layoutInflater)
        viewModel = getViewModel()
        activityView.mViewModel = viewModel
        setContentView(binding?.root)
        binding?.root?.let { root ->
            // Keep the content clear of the navigation bar
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Only the bottom padding is replaced, and any earlier bottom padding is lost. For
                // example, a 48 px navigation bar gives a bottom padding of 48, while the other
                // sides keep their values.
                root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, navigationBars.bottom)
                SafeArea.update(insets)
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
    }
}
