/*
 * Shows the home screen for a user who has no measurement yet. The view binding exists only from
 * onCreateView to onDestroyView, and every handler reads it with !!, so they may run only while
 * the view exists. onViewCreated sizes the status bar and navigation placeholders from SafeArea
 * heights, sends three measurement entry points to the front camera measurement screen and sends
 * the VIP icon to payment. onResume refreshes whether the VIP and settings icons are visible each
 * time the screen comes back.
 */
package com.telrifen.cjsbds.bingronpulse.healthhome.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.ixrozo.pay.PayHelper
import com.telrifen.cjsbds.bingronpulse.measure.front.real.ui.activity.FrontCameraMeasureActivity
import com.telrifen.cjsbds.databinding.AiWnFragmentHomeEmptyBinding
import com.talmevan.kitcommon.utils.setClickListener
import com.talmevan.kitcommon.widget.SafeArea
import com.tools.pay.PaySdk

class HealthHomeEmptyFragment : Fragment() {

    /**
     * Null outside the view lifecycle; clearing it in onDestroyView releases the view hierarchy
     * while the fragment object itself may be kept.
     */
    var binding: AiWnFragmentHomeEmptyBinding? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AiWnFragmentHomeEmptyBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Rechecked on every resume, so a status change made on another screen shows when the user
        // comes back; VIP shows only to non-VIP users, and settings shows only while it is not
        // hidden.
        binding!!.homeIvVip.visibility = if (!PaySdk.isVip()) View.VISIBLE else View.GONE
        binding!!.homeSetting.visibility = if (!PayHelper.isSettingHidden) View.VISIBLE else View.GONE
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keep the top and bottom placeholders as tall as the system safe area
        SafeArea.statusBarHeight.observe(viewLifecycleOwner, { height ->
            binding!!.statusBar.layoutParams = binding!!.statusBar.layoutParams.apply {
                this.height = height
            }
        })
        SafeArea.navigationBarHeight.observe(viewLifecycleOwner, { height ->
            binding!!.navigationSpace.layoutParams = binding!!.navigationSpace.layoutParams.apply {
                this.height = height
            }
        })

        // One shared action for the button, the animation and the card, so all three open the
        // measurement screen the same way.
        val goMeasure = {
            FrontCameraMeasureActivity.startWithPreload(requireActivity())
        }
        binding!!.measureButton.setOnClickListener { goMeasure() }
        binding!!.measureAnimation.setOnClickListener { goMeasure() }
        binding!!.measureCard.setOnClickListener { goMeasure() }

        binding!!.secondCard.setOnClickListener {
            Toast.makeText(requireContext(), "待开发", Toast.LENGTH_SHORT).show()
        }
        binding!!.firstCard.setOnClickListener {
            Toast.makeText(requireContext(), "待开发", Toast.LENGTH_SHORT).show()
        }
        binding!!.thirdCard.setOnClickListener {
            Toast.makeText(requireContext(), "待开发", Toast.LENGTH_SHORT).show()
        }
        binding!!.homeSetting.setOnClickListener {
            Toast.makeText(requireContext(), "待开发", Toast.LENGTH_SHORT).show()
        }
        binding!!.entryLayout.setOnClickListener {
            Toast.makeText(requireContext(), "待开发", Toast.LENGTH_SHORT).show()
        }
        binding!!.homeIvVip.setClickListener {
            PayHelper.startPay(it.context)
        }
    }


}
