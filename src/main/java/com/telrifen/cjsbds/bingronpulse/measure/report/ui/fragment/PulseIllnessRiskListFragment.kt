/*
 * Shows illness-risk rows for the pulse face result held by the activity-scoped report view model,
 * building one inflated row per risk item from the app-level face view model. Rendering runs when
 * the observed result changes and again on every resume. Each pass rebuilds the list from scratch.
 * Membership is read at render time, so a change in membership appears on the next resume or
 * result update.
 */
package com.telrifen.cjsbds.bingronpulse.measure.report.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.telrifen.cjsbds.MyApp
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.bingronpulse.healthhome.PulseFaceViewModel
import com.telrifen.cjsbds.bingronpulse.healthhome.manager.HeartUserManager
import com.telrifen.cjsbds.bingronpulse.healthhome.measure.report.model.HealthIndexWarningType
import com.telrifen.cjsbds.bingronpulse.measure.report.ui.viewmodel.PulseNewReportViewModel
import com.telrifen.cjsbds.databinding.AiWnFragmentPulsePrimaryIndexListBinding
import com.telrifen.cjsbds.databinding.AiWnItemIllnessRiskContainerBinding
import com.telrifen.cjsbds.repository.db.entity.PulseFace
import com.talmevan.kitcommon.manager.KitCommManager
import com.tools.pay.PaySdk

class PulseIllnessRiskListFragment : Fragment() {

    /**
     * Created on first access and reused; its root is the ViewGroup that renderFace fills with
     * rows.
     */
    private val binding by lazy {
        AiWnFragmentPulsePrimaryIndexListBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the host activity, so this fragment sees the same resultData as the activity and
     * its other fragments.
     */
    private val reportViewModel: PulseNewReportViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null results are ignored, which leaves any previously rendered rows in place.
        reportViewModel.resultData.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                renderFace(result)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Re-renders with the current value so that a membership change since the last render is
        // applied; nothing happens while the value is null.
        reportViewModel.resultData.value?.let { renderFace(it) }
    }


    /**
     * 渲染风险列表；会员且数据有效时展示内容，否则显示遮罩。
     */
    @SuppressLint("SetTextI18n")
    fun renderFace(face: PulseFace) {
        val list = PulseFaceViewModel.buildRiskItems(face)
        val valid = face.valid
        // Either the SDK's VIP flag or an active membership unlocks the content.
        val isVipUnlocked = PaySdk.isVip() || HeartUserManager.isMembershipActive()
        // Clearing first keeps one row per item even though rendering runs from both the observer
        // and onResume.
        binding.root.removeAllViews()
        list.forEach { bean ->
            val itemBinding = AiWnItemIllnessRiskContainerBinding.inflate(
                layoutInflater, binding.root, false
            )
            val riskValue = bean.value
            // Inverted items show the value as a truncated whole percentage, e.g. 0.237 becomes
            // 23; other items show the raw value.
            if (bean.isInverted) {
                itemBinding.subTitle.text = KitCommManager.getContext().getString(
                    R.string.pulse_risk_percent, (riskValue * 100).toInt()
                )
            } else {
                itemBinding.subTitle.text = "$riskValue"
            }
            itemBinding.icon.setImageResource(bean.iconResId)
            itemBinding.title.text = KitCommManager.getContext().getString(
                R.string.pulse_risk_title_format,
                KitCommManager.getContext().getString(bean.summaryResId)
            )
            itemBinding.status.setText(bean.statusResId)
            // Any warning type other than RISK or EXCEPTION falls through to the third background.
            when (bean.warningType) {
                HealthIndexWarningType.RISK -> itemBinding.status.setBackgroundResource(R.drawable.pulse_status_bg_risk)
                HealthIndexWarningType.EXCEPTION -> itemBinding.status.setBackgroundResource(R.drawable.pulse_status_bg_exception)
                else -> itemBinding.status.setBackgroundResource(R.drawable.pulse_status_bg_normal)
            }
            itemBinding.summary.setText(
                KitCommManager.getContext().getString(bean.adviceResId, (riskValue * 100).toInt(), (riskValue * 100).toInt())
            )
            itemBinding.progressView.setIndex(bean)
            itemBinding.summaryStatus.setText(bean.summaryResId)
            // Content and mask are complementary; for example, a VIP with an invalid face result
            // sees only the mask.
            itemBinding.contentContainer.visibility = if (isVipUnlocked && valid) View.VISIBLE else View.GONE
            itemBinding.mask.visibility = if (!isVipUnlocked || !valid) View.VISIBLE else View.GONE
            itemBinding.mask.setOnClickListener {
                // The click opens the pay page only for non-members; for members whose data is
                // invalid it does nothing.
                if (!isVipUnlocked) {
                    PaySdk.showPayPage(requireActivity())
                }
            }
            binding.root.addView(itemBinding.root)
        }
    }

}
