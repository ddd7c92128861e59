/*
 * Shows the finished self-test report and lets the user retry or go on to measuring. It reads a
 * SelfTestViewModel shared with the host activity and fills the title, finish time, risk score,
 * level and suggestion only once the state reaches the RESULT stage with both test info and result
 * present. The two buttons just forward to the ViewModel's reset and goToMeasure. Safe-area insets
 * resize the status-bar spacer and push the bottom button up.
 */
package com.telrifen.cjsbds.bingronpulse.selftest.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.bingronpulse.selftest.model.SelfTestStage
import com.telrifen.cjsbds.bingronpulse.selftest.ui.viewmodel.SelfTestViewModel
import com.telrifen.cjsbds.databinding.AiWnFragmentSelfTestResultBinding
import com.talmevan.kitcommon.widget.SafeArea
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * 结果展示：
 * - 顶部信息：测试标题、完成时间
 * - 风险分数、风险等级与建议
 * - 底部按钮：重新测量、前往测量
 */
class SelfTestResultFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every observer here is tied to
     * viewLifecycleOwner, so it runs only in that window.
     */
    private var binding: AiWnFragmentSelfTestResultBinding? = null
    /**
     * Scoped to the activity, so this state is shared with the other self-test screens.
     */
    private val viewModel: SelfTestViewModel by activityViewModels()

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.ai_wn_fragment_self_test_result, container, false)
        binding = AiWnFragmentSelfTestResultBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 处理安全区
        //   1、顶部状态栏占位的高度跟随安全区
        SafeArea.topInset.observe(viewLifecycleOwner) {
            val bg = binding!!.reportStatusBar
            val layoutParams = bg.layoutParams
            layoutParams.height = it
            bg.layoutParams = layoutParams
        }
        //   2、处理底部按钮的位置：原始下边距 + 底部安全区
        val oriLp = binding!!.goToMeasure.layoutParams as ViewGroup.MarginLayoutParams
        // Read once, before observing, so each inset is added to the layout margin rather than
        // stacking on earlier updates, e.g. 16 + 24 gives 40.
        val oriBottomMargin = oriLp.bottomMargin
        SafeArea.bottomInset.observe(viewLifecycleOwner) { bottom ->
            binding!!.goToMeasure.also { b ->
                val lp = b.layoutParams as? ViewGroup.MarginLayoutParams ?: return@observe
                val bm = oriBottomMargin + (bottom ?: 0)
                // Skips reassigning layoutParams when nothing changed, avoiding a needless
                // relayout.
                if (lp.bottomMargin != bm) {
                    lp.bottomMargin = bm
                    b.layoutParams = lp
                }
            }
        }

        // 事件监听
        binding!!.retryMeasure.setOnClickListener {
            viewModel.reset()
        }
        binding!!.goToMeasure.setOnClickListener {
            viewModel.goToMeasure()
        }

        // 监听 ViewModel，有了结果就填充
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (state.stage != SelfTestStage.RESULT) return@observe
            val info = state.testInfo ?: return@observe
            val result = state.result ?: return@observe

            binding!!.reportTitle.text = info.title
            // Falls back to the current time when no result timestamp is set.
            binding!!.reportTime.text = state.resultTimestamp?.let { dateFormat.format(Date(it)) } ?: dateFormat.format(Date())
            binding!!.reportScore.text = result.maxScore.let {  // 得分越低，风险分数越高
                // A zero maxScore would mean dividing by zero.
                if (it == 0) DEFAULT_VALUE
                else {
                    // Score 30 of 40 gives 0.75 remaining and a risk of 25; scores above max clamp
                    // to risk 0.
                    val remain = (result.score.toFloat() / it).coerceIn(0f, 1f)
                    ((1 - remain) * 100f).roundToInt()
                }
            }.toString()
            binding!!.reportRiskLevel.text = result.rule.level
            binding!!.reportSuggestion.text = result.rule.suggestion
        }
    }

    companion object { const val DEFAULT_VALUE = 0 }
}
