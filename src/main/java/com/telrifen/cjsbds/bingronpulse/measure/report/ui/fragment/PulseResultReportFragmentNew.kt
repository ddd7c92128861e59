/*
 * Shows a finished pulse measurement report: a score, counts of abnormal, risk and normal health
 * indexes, and a ViewPager2 of child pages driven by two tab strips. onViewCreated copies flags
 * from the host activity into a view model shared with that activity, applies window insets, and
 * wires the pager, both tab mediators and the scroll listener. It then shows either the activity's
 * history record or each record emitted by the app-level saveLiveData. showPulseFace fills the
 * counts and publishes the record to viewModel.resultLiveData, and onResume publishes it again.
 * Every helper dereferences binding with !!, so they may only run between onCreateView and
 * onDestroyView.
 */
package com.telrifen.cjsbds.bingronpulse.measure.report.ui.fragment

import ai.dordevik.anurasdk.output.listener.FragmentClickListener
import ai.dordevik.anurasdk.output.runnable.ScrollPagerChildRunnable
import ai.dordevik.anurasdk.output.tab.TabConfigurationStrategy

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.ixrozo.pay.utils.launchSafe
import com.google.android.material.tabs.TabLayoutMediator
import com.telrifen.cjsbds.MyApp
import com.telrifen.cjsbds.bingronpulse.healthhome.PulseFaceViewModel
import com.telrifen.cjsbds.bingronpulse.healthhome.manager.HeartUserManager
import com.telrifen.cjsbds.bingronpulse.healthhome.measure.report.model.HealthIndexWarningType
import com.telrifen.cjsbds.bingronpulse.measure.front.fake.sp.PulsePreferences
import com.telrifen.cjsbds.bingronpulse.measure.report.ui.activity.PulseResultReportActivityNew
import com.telrifen.cjsbds.bingronpulse.measure.report.ui.adapter.ViewPager2FragmentsAdapter
import com.telrifen.cjsbds.bingronpulse.measure.report.ui.viewmodel.PulseNewReportViewModel
import com.telrifen.cjsbds.databinding.AiWnFragmentPulseResultReportNewBinding
import com.telrifen.cjsbds.repository.db.entity.PulseFace
import com.talmevan.kitcommon.ktx.dp
import com.talmevan.kitcommon.widget.SafeArea
import com.tools.pay.PaySdk

class PulseResultReportFragmentNew : Fragment() {

    /**
     * Scoped to the host activity, so pager2ViewIndex and the flags set in onViewCreated outlive
     * this fragment's view and are seen by anything else using the same activity view model.
     */
    private val viewModelLazy by activityViewModels<PulseNewReportViewModel>()
    val viewModel get() = viewModelLazy

    /**
     * Non-null only while the view exists; cleared in onDestroyView so the destroyed view
     * hierarchy is not kept alive.
     */
    private var binding: AiWnFragmentPulseResultReportNewBinding? = null
    /**
     * History record passed by the host activity; when set it is shown directly, saveLiveData is
     * not observed and the history entry is hidden.
     */
    private var currentPulseFace: PulseFace? = null
    private var pagerAdapter: ViewPager2FragmentsAdapter? = null
    /**
     * Kept so the same callback instance can be unregistered from the pager when the view is
     * destroyed.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Two mediators bind the inline tabLayout and the pinned fullTabLayout to one pager; both must
     * be detached before the view goes away.
     */
    private var tabMediator: TabLayoutMediator? = null
    private var fullTabMediator: TabLayoutMediator? = null

    /**
     * Created lazily by updatePulseReportAnimation; at most one instance exists at a time.
     */
    private var pulseAnimatorSet: AnimatorSet? = null

    companion object {
        const val DEFAULT_PAGE_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AiWnFragmentPulseResultReportNewBinding.inflate(
            inflater, container, false
        )
        return binding?.root
    }

    override fun onDestroyView() {
        // The animators repeat infinitely, so they must be cancelled explicitly or they keep
        // running on a detached button.
        pulseAnimatorSet?.cancel()
        pulseAnimatorSet = null

        tabMediator?.detach()
        tabMediator = null
        fullTabMediator?.detach()
        fullTabMediator = null

        // Done before binding is cleared, because binding is the only route to the pager.
        pageChangeCallback?.let { binding!!.pager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        pagerAdapter = null

        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (binding != null) {
            viewLifecycleOwner.lifecycleScope.launchSafe {
                withResumed {
                    // Runs on every resume, so the report button and its animation follow any
                    // change in VIP or membership status. The current record is then republished
                    // to resultLiveData, preferring the history record over viewModel.resultData.
                    updatePulseReportAnimation()

                    (currentPulseFace ?: viewModel.resultData.value)?.let { viewModel.resultLiveData.value = it }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // False whenever the host is not PulseResultReportActivityNew; this flag decides
        // back-button visibility, which bottom inset is used and whether the report button can
        // appear.
        viewModel.shouldRefresh = (requireActivity() as? PulseResultReportActivityNew)?.backPressEnabled ?: false
        viewModel.isSaved = (requireActivity() as? PulseResultReportActivityNew)?.fromGuide ?: false

        currentPulseFace = (requireActivity() as? PulseResultReportActivityNew)?.historyFace

        val binding = binding!!

        if (currentPulseFace != null) {
            binding.historyEnter.visibility = View.GONE
        } else {
            binding.historyEnter.visibility = View.VISIBLE
        }

        // The status bar height sets the placeholder height and the pinned tabs' top padding, and
        // moves the back button 13dp below the status bar.
        SafeArea.statusBar.observe(viewLifecycleOwner) { height ->
            binding.toolBarPlaceholder.updateLayoutParams<ViewGroup.LayoutParams> {
                this.height = height
            }

            // FullTabLayout 也加上statusBar高度的padding
            binding.fullTabLayout.apply {
                updatePadding(top = height)
            }

            // 返回按钮下移statusBar高度
            binding.back.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(leftMargin, height + 13.dp, rightMargin, bottomMargin)
            }
        }

        // Bottom padding is the navigation bar inset when shouldRefresh is true, otherwise the
        // gesture inset, plus 10dp in both cases.
        if (viewModel.shouldRefresh) {
            SafeArea.navigation.observe(viewLifecycleOwner) { height ->
                binding.contentContainer.updatePadding(bottom = height + 10.dp)
            }
        } else {
            SafeArea.gesture.observe(viewLifecycleOwner) { height ->
                binding.contentContainer.updatePadding(bottom = height + 10.dp)
            }
        }

        updatePulseReportAnimation()

        binding.immediatelyExperience.setOnClickListener(FragmentClickListener(this, 3))

        binding.back.isVisible = viewModel.shouldRefresh

        // 初始化ViewPager2
        val pagerAdapter = ViewPager2FragmentsAdapter(this)
        this.pagerAdapter = pagerAdapter

        // Each selection scrolls the matching child and stores the index in the shared view model,
        // so a recreated view reopens on the same page.
        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                scrollPagerChildTo(position)
                viewModel.pager2ViewIndex = position
            }
        }
        this.pageChangeCallback = pageChangeCallback
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        binding.pager.adapter = pagerAdapter
        // The default value leaves offscreen page retention to the inner RecyclerView's own
        // caching.
        binding.pager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

        // Restores the saved page without a scroll animation.
        binding.pager.setCurrentItem(viewModel.pager2ViewIndex, false)

        // Deferred until after the pending layout pass, so the pager's inner RecyclerView exists
        // when the child scroll for the restored page is requested.
        binding.pager.post {
            scrollPagerChildTo(viewModel.pager2ViewIndex)
        }

        // 两个TabLayout共用同一个配置
        val tabConfigurationStrategy = TabConfigurationStrategy(this, 27)

        // Both mediators share one strategy, so both tab strips get identical tabs for each
        // adapter page.
        val tabMediator = TabLayoutMediator(
            binding.tabLayout, binding.pager,
            tabConfigurationStrategy
        )
        tabMediator.attach()
        this.tabMediator = tabMediator

        val fullTabMediator = TabLayoutMediator(
            binding.fullTabLayout, binding.pager,
            tabConfigurationStrategy
        )
        fullTabMediator.attach()
        this.fullTabMediator = fullTabMediator

        binding.historyEnter.setOnClickListener(FragmentClickListener(this, 0))

        binding.getPulseReport.setOnClickListener(FragmentClickListener(this, 1))

        binding.back.setOnClickListener {
            requireActivity().finish()
        }

        // The pinned tabs start hidden and only appear once scrolling reaches the inline tabs.
        binding.fullTabLayout.apply {
            alpha = 0F
            isVisible = false
        }
        binding.scrollView.setOnScrollChangeListener { _: View, _: Int, scrollY: Int, _: Int, _: Int ->
            updateFullTabAlpha(scrollY)
        }
        // Posted so the alpha is computed once after layout, covering an initial scroll offset
        // that triggers no scroll-change event.
        binding.scrollView.post { updateFullTabAlpha(binding.scrollView.scrollY) }

        //准备初始化数据
        currentPulseFace?.let { showPulseFace(it) } ?: MyApp.getApp().saveLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                showPulseFace(it)
            }
        }
    }

    fun showPulseFace(face: PulseFace) {
        val binding = binding!!
        // 展示出人脸相关信息
        binding.scoreView.currentScore = face.score

        // For a record that is neither a trial nor valid, the counts come from preferences,
        // falling back to 8, 14 and 10 when a key is absent.
        if (!face.trial && !face.valid) {
            val redCount = PulsePreferences.getInt("key_last_measured_pulse_exception_count", 8)
            val greenCount = PulsePreferences.getInt("key_last_measured_pulse_normal_count", 14)
            val yellowCount = PulsePreferences.getInt("key_last_measured_pulse_risk_count", 10)
            binding.abnormalCountTv.text = redCount.toString()
            binding.riskCountTv.text = yellowCount.toString()
            binding.normalCountTv.text = greenCount.toString()
        } else {
            // Example: two EXCEPTION items, one RISK and five NORMAL give the texts "2", "1" and
            // "5"; items of any other warning type count toward none of them.
            val indexItems = PulseFaceViewModel.buildAllIndexItems(face)
            //红色数量，高于和低于均计算为红色超标
            binding.abnormalCountTv.text = indexItems
                .filter { it.warningType == HealthIndexWarningType.EXCEPTION }.size.toString()
            binding.riskCountTv.text =
                indexItems.filter { it.warningType == HealthIndexWarningType.RISK }.size.toString()
            binding.normalCountTv.text =
                indexItems.filter { it.warningType == HealthIndexWarningType.NORMAL }.size.toString()
        }

        // Publishing here updates every observer of the shared view model's resultLiveData.
        viewModel.resultLiveData.value = face
    }

    fun updatePulseReportAnimation() {
        // Example: shouldRefresh true, not a PaySdk VIP and no active membership gives true, so
        // the button shows and pulses; any of VIP, active membership or shouldRefresh false hides
        // it.
        val showPulseReport = (viewModel.shouldRefresh && !(PaySdk.isVip() || HeartUserManager.isMembershipActive()))
        binding!!.getPulseReport.isVisible = showPulseReport
        if (showPulseReport) {
            // Checking for null keeps repeated onResume calls from stacking a second animator on
            // the button.
            if (pulseAnimatorSet == null) {
                val binding = binding!!

                val horizontalScaleAnimator = ObjectAnimator
                    .ofFloat(binding.getPulseReport, "scaleX", 1.0f, 1.05f, 1.0f)
                val verticalScaleAnimator = ObjectAnimator
                    .ofFloat(binding.getPulseReport, "scaleY", 1.0f, 1.05f, 1.0f)

                pulseAnimatorSet = AnimatorSet()
                // Each axis scales 1.0 to 1.05 and back, then reverses, endlessly; the 1000 ms
                // duration set on the AnimatorSet applies to each child animator.
                horizontalScaleAnimator.repeatCount = ObjectAnimator.INFINITE
                verticalScaleAnimator.repeatCount = ObjectAnimator.INFINITE
                horizontalScaleAnimator.repeatMode = ObjectAnimator.REVERSE
                verticalScaleAnimator.repeatMode = ObjectAnimator.REVERSE

                pulseAnimatorSet?.playTogether(horizontalScaleAnimator, verticalScaleAnimator)
                pulseAnimatorSet?.duration = 1000
                pulseAnimatorSet?.start()
            }
        } else {
            pulseAnimatorSet?.cancel()
            pulseAnimatorSet = null
        }
    }

    // 根据位置计算透明度（根据滚动进度渐变）
    fun updateFullTabAlpha(scrollY: Int) {
        // Example: tabLayout.top 400, scrollY 430 and fullTabLayout height 60 give an offset of
        // -30 and progress 0.5, so alpha is 0.5; at scrollY 380 the offset is 20, so the pinned
        // tabs are hidden.
        val binding = binding!!

        // 原始Tab的位置（相对于ScrollView的top）
        val tabHeight = binding.tabLayout.height
        if (tabHeight <= 0) return // 避免初始高度异常

        // 计算原始Tab相对于ScrollView的top偏移（减去滚动距离）
        val tabTopRelativeToScroll = binding.tabLayout.top - scrollY

        // 滚动未到达Tab位置：透明度0，隐藏顶部Tab
        if (tabTopRelativeToScroll > 0) {
            binding.fullTabLayout.alpha = 0f
            binding.fullTabLayout.isVisible = false
            return
        }

        // 计算滚动进度（0~1）：0=刚接触Tab
        // 最大滚动距离 = 顶部Tab高度，取不到时用原始Tab高度
        val maxScrollDistance = binding.fullTabLayout.height.takeIf { it > 0 } ?: tabHeight
        // Progress reaches 1 once the scroll has passed the inline tab's top by one pinned-tab
        // height.
        var progress = (-tabTopRelativeToScroll).toFloat() / maxScrollDistance
        progress = progress.coerceIn(0f, 1f) // 限制进度在0~1之间

        // 透明度与进度正相关（进度0→0，进度1→1）
        binding.fullTabLayout.alpha = progress

        // 滚动到Tab位置后显示顶部Tab
        binding.fullTabLayout.isVisible = true
    }

    /**
     * Relies on ViewPager2 holding its internal RecyclerView as child 0; when it does not, the
     * call returns without scrolling.
     */
    fun scrollPagerChildTo(position: Int) {
        val binding = binding!!

        // 取出 pager 下面的 recyclerView
        // 一层一层拆包
        val recyclerView = binding.pager.getChildAt(0) as? RecyclerView
            ?: return

        // Posting to the RecyclerView queues the scroll after any layout already pending on it.
        recyclerView.post(ScrollPagerChildRunnable(recyclerView, position, this, 6))
    }
}
