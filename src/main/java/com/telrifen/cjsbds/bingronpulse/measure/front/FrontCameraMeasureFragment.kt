/*
 * The fragment inflates a host layout and, on its first view creation, places one child
 * measurement fragment into its root view. The child is chosen by
 * MeasureLimitManager.providerLimit, and any value other than 1 gets the rPPG screen.
 */
package com.telrifen.cjsbds.bingronpulse.measure.front

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telrifen.cjsbds.bingronpulse.measure.front.limit.manager.MeasureLimitManager
import com.telrifen.cjsbds.bingronpulse.measure.front.real.ui.fragment.RealFrontCameraMeasureFragment
import com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment.RppgFrontCameraMeasureFragment
import com.telrifen.cjsbds.databinding.AiWnFragmentFrontCameraMeasureBinding

/**
 * Picks the measurement screen for the current provider: 1 runs the heart-rate SDK
 * (RealFrontCameraMeasureFragment), 2 (server video analysis) and 3 (local rPPG) run
 * RppgFrontCameraMeasureFragment, which records the video only on plan 2.
 */
class FrontCameraMeasureFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView, and nulled there so the destroyed views are
     * not kept.
     */
    private var binding: AiWnFragmentFrontCameraMeasureBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflatedBinding = AiWnFragmentFrontCameraMeasureBinding.inflate(inflater, container, false)
        binding = inflatedBinding
        return inflatedBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child manager has already restored the old child into this
        // container. Replacing it again would drop that child's state.
        if (childFragmentManager.findFragmentById(view.id) != null) return
        // providerLimit is read only here, so a later change does not swap a child that is already
        // shown.
        val child: Fragment = if (MeasureLimitManager.providerLimit == 1) {
            RealFrontCameraMeasureFragment()
        } else {
            RppgFrontCameraMeasureFragment()
        }
        // The root's id serves as the container. commit is asynchronous, so the child is attached
        // after this method returns.
        childFragmentManager.beginTransaction()
            .replace(view.id, child)
            .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
