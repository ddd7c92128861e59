/*
 * Home menu screen: onCreateView inflates the binding, and onViewCreated wires each tile to one of
 * four things: a ProductMenuClickListener with a product number, a HomeMenuClickListener with this
 * fragment and an index, a camera preview start with a mode number, or the feature sheet. onResume
 * hides the VIP badge for VIP users. An unread-message manager follows the fragment lifecycle from
 * onCreate to onDestroy. A non-null error posted on the activity-shared view model opens the
 * camera preview.
 */
package com.telrifen.cjsbds.identify.main.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.base.subscribe.module.product.ProductMenuClickListener
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.push.MessageUnReadManager
import com.telrifen.cjsbds.ixrozo.scranner.CameraPreviewActivity
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.AiFragmentHomeMenuBinding
import com.telrifen.cjsbds.identify.HomeViewModel
import com.telrifen.cjsbds.identify.main.ui.bottomsheet.HomeFeatureSheet
import com.talmevan.kitcommon.utils.onClick
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeMenuFragment : Hilt_HomeMenuFragment() {
    companion object {
        private const val defaultUnread: Int = 0
    }

    /**
     * Set in onCreateView, and onViewCreated and onResume run after it, so reads there find it
     * initialized; any earlier read throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: AiFragmentHomeMenuBinding
    /**
     * Scoped to the host activity, so errorData is the same instance that other fragments of that
     * activity see.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Built lazily on first use, which is the addObserver call in onCreate, when requireActivity
     * already succeeds.
     */
    private val unReadManager by lazy {
        MessageUnReadManager(this.requireActivity()).apply {
            this.onUnreadListener = { unread: Int ->
                if (unread > defaultUnread) {
                } else {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is tied to the fragment lifecycle, not the view lifecycle, and is removed
        // again in onDestroy.
        lifecycle.addObserver(unReadManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = AiFragmentHomeMenuBinding.inflate(inflater)
        this.viewBinding = viewBinding
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(unReadManager)
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so a VIP change made while this fragment was paused shows on
        // return.
        viewBinding.homeIvVip.isVisible = PayHelper.isVip().not()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        homeViewModel.errorData.observe(viewLifecycleOwner) {
            if (it != null) {
                try {
                    CameraPreviewActivity.start(this.requireContext(), 1)
                } catch (e: Exception) {
                }
            }
        }

        viewBinding.aiProductOne.setOnClickListener(ProductMenuClickListener(1))
        viewBinding.aiPlantHelper.setOnClickListener(HomeMenuClickListener(this, 0))
        viewBinding.aiEntryCard.setOnClickListener(HomeMenuClickListener(this, 1))
        viewBinding.aiProductFive.setOnClickListener(ProductMenuClickListener(5))
        viewBinding.aiProductSix.setOnClickListener(ProductMenuClickListener(6))
        viewBinding.aiProductSeven.setOnClickListener(ProductMenuClickListener(7))
        viewBinding.aiProductEight.setOnClickListener(ProductMenuClickListener(8))
        viewBinding.aiProductNine.setOnClickListener(ProductMenuClickListener(9))
        viewBinding.homeIvAction.setOnClickListener(HomeMenuClickListener(this, 2))
        viewBinding.homeProductTen.setOnClickListener(ProductMenuClickListener(10))

        viewBinding.homeProductTwo.setOnClickListener(ProductMenuClickListener(2))
        viewBinding.homeProductThree.setOnClickListener(ProductMenuClickListener(3))
        viewBinding.homeProductFour.setOnClickListener(ProductMenuClickListener(4))
        viewBinding.homeIvVip.onClick {
            PayHelper.requireVip(it.context, null);
        }

        viewBinding.aiMultiCameraTranslate.onClick {
            CameraPreviewActivity.start(it.context, 12)
        }

        viewBinding.aiEraser.onClick {
            CameraPreviewActivity.start(it.context, 15)
        }

        viewBinding.root.findViewById<View>(R.id.home_feature_more).onClick {
            HomeFeatureSheet.show(requireActivity())
        }
    }
}
