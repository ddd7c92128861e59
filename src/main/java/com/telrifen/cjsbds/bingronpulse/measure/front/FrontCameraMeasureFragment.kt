package com.telrifen.cjsbds.bingronpulse.measure.front

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.telrifen.cjsbds.bingronpulse.R
import com.telrifen.cjsbds.bingronpulse.measure.front.limit.manager.MeasureLimitManager
import com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment.RppgFrontCameraMeasureFragment
import com.telrifen.cjsbds.databinding.AiWnFragmentFrontCameraMeasureBinding

/**
 * Picks the measurement screen for the current provider: 1 runs the heart-rate SDK
 * (RealFrontCameraMeasureFragment), 2 (server video analysis) and 3 (local rPPG) run
 * RppgFrontCameraMeasureFragment, which records the video only on plan 2.
 */
class FrontCameraMeasureFragment : Fragment() {

    companion object {
        /** The SDK screen, created by name through the fragment factory like a layout-declared fragment. */
        private const val SDK_MEASURE_FRAGMENT =
            "com.telrifen.cjsbds.bingronpulse.measure.front.real.ui.fragment.RealFrontCameraMeasureFragment"
    }

    private var binding: AiWnFragmentFrontCameraMeasureBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = AiWnFragmentFrontCameraMeasureBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(view.id) != null) return
        val child: Fragment = if (MeasureLimitManager.providerLimit == 1) {
            try {
                childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, SDK_MEASURE_FRAGMENT)
            } catch (e: Fragment.InstantiationException) {
                // This build has no SDK measurement screen.
                Toast.makeText(requireContext(), R.string.measure_config_load_failed, Toast.LENGTH_SHORT).show()
                activity?.finish()
                return
            }
        } else {
            RppgFrontCameraMeasureFragment()
        }
        childFragmentManager.beginTransaction()
            .replace(view.id, child)
            .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
