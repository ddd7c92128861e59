/*
 * Base activity that lays content out edge to edge and pads the window's decor view by the system
 * bar insets, so every subclass's content stays clear of the status and navigation bars.
 */
package com.telrifen.cjsbds.bingronpulse.measure.front.fake.ui.activity

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

abstract class BasePulseActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // From here on the window draws behind the system bars, which is why the inset padding
        // below is needed.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // The padding replaces any earlier decor view padding, and the insets are returned
        // unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, null)
    }
}
