/*
 * Shows a report's main pulse indices as a stack of cards, one per item built from the PulseFace
 * held in the activity-scoped view model. Two paths render the list: a LiveData observer set up
 * once the view exists, and a fresh render on every resume. Each render empties the container and
 * rebuilds every card. Whether a card's content is shown or hidden behind a mask depends on trial,
 * validity and membership flags, which are read anew on each render.
 */
package com.telrifen.cjsbds.bingronpulse.measure.report.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.telrifen.cjsbds.MyApp
import com.telrifen.cjsbds.bingronpulse.healthhome.PulseFaceViewModel
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.bingronpulse.healthhome.manager.HeartUserManager
import com.telrifen.cjsbds.bingronpulse.healthhome.measure.report.model.HealthIndexWarningType
import com.telrifen.cjsbds.bingronpulse.measure.report.ui.viewmodel.PulseNewReportViewModel
import com.telrifen.cjsbds.databinding.AiWnFragmentPulsePrimaryIndexListBinding
import com.telrifen.cjsbds.databinding.AiWnItemPulseIndexContainerBinding
import com.telrifen.cjsbds.repository.db.entity.PulseFace
import com.talmevan.kitcommon.manager.KitCommManager
import com.tools.pay.PaySdk

/**
 * 主要模块页面
 */
class PulsePrimaryIndexListFragment : Fragment() {
    private val pulseNewReportViewModel: PulseNewReportViewModel by activityViewModels()
    /**
     * Inflated once per fragment instance with no parent, so onCreateView hands back this same
     * root every time.
     */
    private val binding: AiWnFragmentPulsePrimaryIndexListBinding by lazy {
        AiWnFragmentPulsePrimaryIndexListBinding.inflate(layoutInflater, null, false)
    }

    /**
     * 渲染主要指标
     */
    private fun renderIndexList(pulseFace: PulseFace) {
        val indexList = PulseFaceViewModel.buildPulseIndexItems(pulseFace)
        val trial = pulseFace.trial
        val isValidation = pulseFace.valid
        val isVip = PaySdk.isVip()
        // Membership counts if either the pay SDK reports VIP or HeartUserManager reports an
        // active membership.
        val isVip2 = isVip || HeartUserManager.isMembershipActive()
        // Both onResume and the observer call this method, so clearing first keeps repeated
        // renders from stacking duplicate cards.
        binding.root.removeAllViews()
        for (indexBean in indexList) {
            val pulseIndexContainerBinding = AiWnItemPulseIndexContainerBinding.inflate(
                layoutInflater,
                binding.root,
                false
            )
            pulseIndexContainerBinding.tvTitle.setText(indexBean.titleResId)
            pulseIndexContainerBinding.tvAdvice.setText(indexBean.adviceResId)
            // Inverted items show the value as a truncated percentage, e.g. 0.429 becomes 42, and
            // leave tvTip untouched.
            if (indexBean.isInverted) {
                pulseIndexContainerBinding.tvIndex.text = KitCommManager.getContext().getString(
                    R.string.ai_wn_pulse_long_false, (indexBean.value * 100).toInt()
                )
            } else {
                pulseIndexContainerBinding.tvIndex.text = indexBean.formatValue()
                pulseIndexContainerBinding.tvTip.setText(indexBean.tipResId)
            }
            // Any warning type other than RISK or EXCEPTION falls through to the green background.
            when (indexBean.warningType) {
                HealthIndexWarningType.RISK -> {
                    pulseIndexContainerBinding.tvStatus.setBackgroundResource(R.drawable.ai_wn_shape_solid_f88c8c_r4)
                }

                HealthIndexWarningType.EXCEPTION -> {
                    pulseIndexContainerBinding.tvStatus.setBackgroundResource(R.drawable.ai_wn_shape_solid_ffcd73_r4)
                }

                else -> {
                    pulseIndexContainerBinding.tvStatus.setBackgroundResource(R.drawable.ai_wn_shape_solid_causal_greens_r4)
                }
            }
            pulseIndexContainerBinding.tvRangeDesc.setText(indexBean.rangeDescription)
            pulseIndexContainerBinding.nmpViewIndex.setIndex(indexBean)
            pulseIndexContainerBinding.icon.setImageResource(indexBean.iconResId)
            pulseIndexContainerBinding.title.text = KitCommManager.getContext().getString(
                R.string.ai_wn_measurement_results_tabular_column_dialog_title,
                KitCommManager.getContext().getString(indexBean.summaryResId)
            )
            pulseIndexContainerBinding.tvStatus.setText(indexBean.statusResId)
            pulseIndexContainerBinding.tvSummary.setText(indexBean.summaryResId)
            // With && binding tighter than ||, content shows when trial is true or when the user
            // is a member and the result is valid. Example: trial false, member true, valid false
            // hides the content.
            pulseIndexContainerBinding.contentContainer.isVisible = (trial || isVip2 && isValidation)
            // This is the exact negation of the content rule, so exactly one of content and mask
            // is visible; the example above shows the mask.
            pulseIndexContainerBinding.mask.isVisible = (!trial && (!isVip2 || !isValidation))
            // The dialog opens only for non-members, so a member who taps the mask over an invalid
            // result gets no response.
            pulseIndexContainerBinding.mask.setOnClickListener {
                if (!isVip2) {
                    MemberPrivilegeDetailDialog.show(childFragmentManager)
                }
            }
            binding.root.addView(pulseIndexContainerBinding.root)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A null result is skipped. Otherwise the list is redrawn so membership changes made since
        // the last render take effect.
        val value = pulseNewReportViewModel.resultData.value
        if (value != null) {
            renderIndexList(value)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed; null values are
        // ignored.
        pulseNewReportViewModel.resultData.observe(viewLifecycleOwner) {
            if (it != null) {
                renderIndexList(it)
            }
        }
    }

    companion object
}
