package com.telrifen.cjsbds.bingronpulse.measure.report.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentContainerView
import com.telrifen.cjsbds.bingronpulse.measure.front.fake.ui.activity.BasePulseActivity
import com.telrifen.cjsbds.bingronpulse.measure.report.ui.fragment.PulseResultReportFragmentNew
import com.telrifen.cjsbds.repository.db.entity.PulseFace

/**
 * Hosts the pulse report (PulseResultReportFragmentNew). Opened after a measurement (showing the
 * newest record) or from the history with one record.
 */
class PulseResultReportActivityNew : BasePulseActivity() {

    companion object {
        private const val KEY_FROM_GUIDE = "from_guide_key"
        private const val KEY_HISTORY_FACE = "history_face_key"

        /** Report of the newest measurement; [fromGuide] hides the back buttons as the measure screen did. */
        fun start(from: Context, fromGuide: Boolean = false) {
            from.startActivity(Intent(from, PulseResultReportActivityNew::class.java).putExtra(KEY_FROM_GUIDE, fromGuide))
        }

        /** Report of one history record. */
        fun startWithHistory(from: Context, face: PulseFace) {
            from.startActivity(Intent(from, PulseResultReportActivityNew::class.java).putExtra(KEY_HISTORY_FACE, face))
        }
    }

    var fromGuide = false
        private set

    /** Back navigation is offered unless the report was reached from the first-run guide. */
    val backPressEnabled: Boolean get() = !fromGuide

    var historyFace: PulseFace? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        fromGuide = intent.getBooleanExtra(KEY_FROM_GUIDE, false)
        historyFace = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_HISTORY_FACE, PulseFace::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(KEY_HISTORY_FACE)
        }
        super.onCreate(savedInstanceState)
        val container = FragmentContainerView(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, PulseResultReportFragmentNew())
                .commit()
        }
    }
}
