/*
 * Shows the latest pulse measurement on the home screen: the score, when it was taken, a
 * horizontal list of health-index warnings with a two-dot page indicator, and counts of exception,
 * risk and normal items. Data comes from MyApp.pulseFaceViewModel.latestPulseFace. Both the
 * LiveData observer in onViewCreated and onResume call bindPulseFace, which rebuilds the adapter,
 * the dots and the counts. The scroll listener reads indicatorCount and warningAdapter, which
 * bindPulseFace sets, to move the highlighted dot. Every binding!! access relies on running
 * between onCreateView and onDestroyView.
 */
package com.telrifen.cjsbds.bingronpulse.healthhome.ui

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.utils.launchSafe
import com.telrifen.cjsbds.MyApp
import com.telrifen.cjsbds.bingronpulse.healthhome.PulseFaceViewModel
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.bingronpulse.healthhome.manager.HeartUserManager
import com.telrifen.cjsbds.bingronpulse.healthhome.measure.report.model.HealthIndexWarningType
import com.telrifen.cjsbds.bingronpulse.healthhome.model.PulseIndexWarningLocalDataManager
import com.telrifen.cjsbds.bingronpulse.healthhome.ui.adapter.PulseIndexWarningAdapter
import com.telrifen.cjsbds.bingronpulse.measure.front.fake.sp.PulsePreferences
import com.telrifen.cjsbds.bingronpulse.measure.front.fake.ui.activity.FakeMeasureActivity
import com.telrifen.cjsbds.bingronpulse.measure.report.ui.activity.PulseResultReportActivityNew
import com.telrifen.cjsbds.bingronpulse.measure.front.real.ui.activity.FrontCameraMeasureActivity
import com.telrifen.cjsbds.databinding.AiWnFragmentHomeNewBinding
import com.telrifen.cjsbds.repository.db.entity.PulseFace
import com.talmevan.kitcommon.ktx.dp2px
import com.talmevan.kitcommon.manager.KitCommManager
import com.talmevan.kitcommon.utils.setOnClick
import com.talmevan.kitcommon.widget.SafeArea
import com.tools.pay.PaySdk
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * 功   能：主页 Fragment，展示最近一次测量数据
 */
class HealthHomeFragmentWithData : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: AiWnFragmentHomeNewBinding? = null
    /**
     * Always 1 or 2, set by bindPulseFace; while it is 1 the scroll listener does nothing.
     */
    private var indicatorCount = 1
    /**
     * Replaced on every bindPulseFace call; the scroll listener uses its item count to find the
     * halfway point.
     */
    private var warningAdapter: PulseIndexWarningAdapter? = null

    private fun formatCount(count: Int) = "$count 项"

    /**
     * The corner radius is far above half the 6dp dot height, so the ends come out fully rounded;
     * requireContext means the fragment must be attached when this is called.
     */
    private fun createIndicatorDrawable(isSelected: Boolean) = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = 100f
        setColor(requireContext().getColor(if (isSelected) R.color.ai_banner_indicator_active else R.color.ai_banner_indicator_inactive))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated first and then bound, so the view that is returned and the
        // binding refer to the same hierarchy.
        val view = inflater.inflate(R.layout.ai_wn_fragment_home_new, container, false)
        binding = AiWnFragmentHomeNewBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // These are checked again on every resume, so a purchase made on another screen hides the
        // VIP icon once the user comes back.
        binding!!.homeIvVip.visibility = if (PaySdk.isVip()) View.GONE else View.VISIBLE
        binding!!.homeSetting.visibility = if (PayHelper.isVipPage) View.GONE else View.VISIBLE
        // withResumed runs the block only while the lifecycle is resumed. Only VIP or
        // active-membership users trigger a reload. Binding the current value here picks the
        // adapter branch again, because entitlement may have changed while the fragment was away.
        viewLifecycleOwner.lifecycleScope.launchSafe {
            lifecycle.withResumed {
                if (PaySdk.isVip() || HeartUserManager.isMembershipActive()) {
                    MyApp.pulseFaceViewModel.loadLatestPulseFace()
                }
                MyApp.pulseFaceViewModel.latestPulseFace.value?.let { bindPulseFace(it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The warning cards scroll sideways, and the dots track this horizontal position.
        binding!!.aiWarningList.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding!!.aiWarningList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (indicatorCount <= 1) return
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // With 8 items the threshold is 8/2 = 4: first visible positions 0–3 highlight dot
                // 0, and 4 or more highlight dot 1. With 7 items, integer division gives a
                // threshold of 3.
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                // 列表滑过一半即切换到第二个指示点
                val nextPage = if (firstVisible >= (warningAdapter?.items?.size ?: 0) / 2) 1 else 0
                // Every scroll callback resets each dot's width (16dp active, 6dp inactive) and
                // its background, so exactly one dot looks active.
                for (index in 0 until binding!!.aiWarningIndicator.childCount) {
                    val indicator = binding!!.aiWarningIndicator.getChildAt(index)
                    val params = indicator.layoutParams as LinearLayout.LayoutParams
                    params.width = if (index == nextPage) recyclerView.dp2px(16) else recyclerView.dp2px(6)
                    indicator.layoutParams = params
                    indicator.background = createIndicatorDrawable(index == nextPage)
                }
            }
        })
        // The status and navigation bar heights size the top and bottom spacers, so content stays
        // clear of the system bars.
        SafeArea.statusBarHeight.observe(viewLifecycleOwner) {
            binding!!.statusBar.layoutParams = binding!!.statusBar.layoutParams.apply { height = it }
        }
        SafeArea.navigationBarHeight.observe(viewLifecycleOwner) {
            binding!!.bottomSpace.layoutParams = binding!!.bottomSpace.layoutParams.apply { height = it }
        }
        // Runs on each new face and again when the observer becomes active with a stored value.
        // createTime is turned into a Date as epoch milliseconds and formatted in the device
        // locale.
        MyApp.pulseFaceViewModel.latestPulseFace.observe(viewLifecycleOwner) { face ->
            binding!!.healthScoreView.score = face.score.roundToInt()
            binding!!.measureTimeText.text = KitCommManager.getAppContext()
                .getString(R.string.ai_home_measure_only, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(face.createTime)))
            bindPulseFace(face)
        }

        // The quick-entry text starts FakeMeasureActivity. Every other entry below, including
        // homeSetting, opens the report.
        binding!!.quickEntryText.setOnClickListener { run { FakeMeasureActivity.start(requireActivity()) } }
        binding!!.quickEntryIcon.setOnClickListener { run { openReport() } }
        binding!!.warningMoreText.setOnClickListener { run { openReport() } }
        binding!!.warningMoreIcon.setOnClickListener { run { openReport() } }
        binding!!.secondEntryCard.setOnClickListener { run { openReport() } }
        binding!!.firstEntryCard.setOnClickListener { run { openReport() } }
        binding!!.thirdEntryCard.setOnClickListener { run { openReport() } }
        binding!!.homeSetting.setOnClickListener { run { openReport() } }
        // Only visible to non-VIP users (see onResume).
        binding!!.homeIvVip.setOnClick {
            PayHelper.startPay(it.context)
        }
        // Starts the front-camera measurement with preloading.
        binding!!.goMeasure.setOnClick {
            FrontCameraMeasureActivity.startWithPreload(requireActivity())
        }
    }

    /**
     * The trial check comes first, so trial faces get the full list whatever the entitlement.
     * Entitled users with a valid face get the full list with a report callback. Everyone else
     * gets the default risk items with no report callback. Sorting by warningType.ordinal groups
     * items in the enum's declaration order.
     */
    private fun bindPulseFace(face: PulseFace) {
        val isAllShow = PaySdk.isVip() || HeartUserManager.isMembershipActive()
        warningAdapter = when{
            face.trial -> {
                PulseIndexWarningAdapter(
                    items = PulseFaceViewModel.buildAllIndexItems(face).sortedBy { it.warningType.ordinal },
                    allowPreview = face.valid,
                    forceLocked = face.trial,
                    onItemClick = { openReport() },
                )
            }
            isAllShow && face.valid -> {
                PulseIndexWarningAdapter(
                    items = PulseFaceViewModel.buildAllIndexItems(face).sortedBy { it.warningType.ordinal },
                    allowPreview = face.valid,
                    onItemClick = { openReport() },
                )
            }
            else -> {
                PulseIndexWarningAdapter(
                    items = PulseIndexWarningLocalDataManager.defaultRiskItems,
                    allowPreview = face.valid,
                )
            }
        }
        binding!!.aiWarningList.adapter = warningAdapter
        val itemCount = warningAdapter?.items?.size ?: 0
        // Any list of two or more items gets exactly two dots, however long it is. An empty or
        // one-item list hides the indicator.
        indicatorCount = if (itemCount <= 1) 1 else 2
        // Clearing first stops dots from piling up, since this method runs on every resume and
        // every LiveData emission.
        binding!!.aiWarningIndicator.removeAllViews()
        if (indicatorCount <= 1) {
            binding!!.aiWarningIndicator.visibility = View.GONE
        } else {
            binding!!.aiWarningIndicator.visibility = View.VISIBLE
            // Dot 0 starts active and wide. A margin is added only before the following dot, so
            // the last dot has no trailing gap.
            repeat(indicatorCount) { index ->
                val indicator = View(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        if (index == 0) dp2px(16) else dp2px(6),
                        dp2px(6)
                    ).apply {
                        if (index < indicatorCount - 1) {
                            marginEnd = dp2px(6)
                        }
                    }
                    background = createIndicatorDrawable(index == 0)
                }
                binding!!.aiWarningIndicator.addView(indicator)
            }
        }

        // 无有效结果时展示本地保存的上次统计数
        val (exceptionCount, riskCount, normalCount) = if (face.trial || face.valid) {
            // This rebuilds the item list without sorting, since counting does not depend on
            // order.
            val items = PulseFaceViewModel.buildAllIndexItems(face)
            val exceptionCount = items.count { it.warningType == HealthIndexWarningType.EXCEPTION }
            val riskCount = items.count { it.warningType == HealthIndexWarningType.RISK }
            val normalCount = items.count { it.warningType == HealthIndexWarningType.NORMAL }
            Triple(exceptionCount, riskCount, normalCount)
        } else {
            val exceptionCount = PulsePreferences.getInt("key_last_measured_pulse_exception_count", 8)
            val riskCount = PulsePreferences.getInt("key_last_measured_pulse_risk_count", 10)
            val normalCount = PulsePreferences.getInt("key_last_measured_pulse_normal_count", 14)
            Triple(exceptionCount, riskCount, normalCount)
        }
        // formatCount adds the "项" unit, so a count of 3 shows as "3 项".
        binding!!.exceptionCountText.text = formatCount(exceptionCount)
        binding!!.riskCountText.text = formatCount(riskCount)
        binding!!.normalCountText.text = formatCount(normalCount)
    }

    /**
     * requireActivity throws if the fragment is detached, so this must only be called while it is
     * attached.
     */
    private fun openReport() {
        PulseResultReportActivityNew.start(requireActivity())
    }
}
