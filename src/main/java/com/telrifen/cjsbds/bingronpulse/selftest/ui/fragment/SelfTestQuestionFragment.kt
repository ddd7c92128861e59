/*
 * Shows the self-test questions one per page in a ViewPager2 and keeps the pager, progress text
 * and prev/next buttons in step with the activity-wide SelfTestViewModel. Option taps from the
 * adapter and page selections both write into answerList and push a copied state into
 * mutableUiState. The uiState observer then feeds questions and answers back into the adapter,
 * moves the pager and sets the button states. Swiping is turned off, so pages change only through
 * the view model's nextQuestion/prevQuestion and the observer's setCurrentItem.
 */
package com.telrifen.cjsbds.bingronpulse.selftest.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.bingronpulse.selftest.model.SelfTestStage
import com.telrifen.cjsbds.bingronpulse.selftest.ui.adapter.SelfTestQuestionPagerAdapter
import com.telrifen.cjsbds.bingronpulse.selftest.ui.viewmodel.SelfTestViewModel
import com.telrifen.cjsbds.databinding.AiWnFragmentSelfTestQuestionBinding
import com.talmevan.kitcommon.widget.SafeArea

class SelfTestQuestionFragment : Fragment() {

    private var _binding: AiWnFragmentSelfTestQuestionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the answers and state outlive this fragment's view.
     */
    private val viewModel by activityViewModels<SelfTestViewModel>()

    /**
     * -1 means the pager has not been positioned yet, which makes the first jump unanimated.
     */
    private var currentPage = -1
    /**
     * Gets the question index and the chosen option. It is ignored unless the stage is QUESTION
     * and the index fits answerList. answeredCount is recounted from all non-null entries, so
     * changing an existing answer leaves the count unchanged.
     */
    private val pagerAdapter = SelfTestQuestionPagerAdapter { index, answer ->
        val model = viewModel
        val state = model.mutableUiState.value
        if (state != null && state.stage == SelfTestStage.QUESTION && index >= 0 && index < model.answerList.size) {
            model.answerList[index] = answer
            val answered = model.answerList.count { it != null }
            model.mutableUiState.value = state.copy(
                currentIndex = index,
                selectedAnswerIndex = answer,
                answeredCount = answered
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = AiWnFragmentSelfTestQuestionBinding.inflate(inflater, container, false)
        _binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SafeArea.statusBarHeight.observe(viewLifecycleOwner) {
            val lp = binding.questionStatusBar.layoutParams
            lp.height = it
            binding.questionStatusBar.layoutParams = lp
        }
        // Read once from the layout, so each inset update adds to the original margin instead of
        // stacking on the last one.
        val defBottomMargin = (binding.questionBottom.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        SafeArea.navigationBarHeight.observe(viewLifecycleOwner) {
            val bottomView = binding.questionBottom
            // A null inset counts as zero; for example, a layout margin of 16 plus an inset of 48
            // gives 64.
            val margin = defBottomMargin + (it ?: 0)
            val params = bottomView.layoutParams as? ViewGroup.MarginLayoutParams
            // Equal margins are skipped to avoid a needless relayout.
            if (params != null && params.bottomMargin != margin) {
                params.bottomMargin = margin
                bottomView.layoutParams = params
            }
        }
        binding.back.setOnClickListener {
            // When stepTo holds a target, it goes to the main route with that target; otherwise it
            // simply pops this screen.
            viewModel.reset()
        }
        binding.pager.adapter = pagerAdapter
        binding.pager.isUserInputEnabled = false
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 处理页面滑动后的一些逻辑
                val model = viewModel
                val state = model.mutableUiState.value
                if (state != null && state.stage == SelfTestStage.QUESTION) {
                    val testInfo = state.testInfo
                    if (testInfo != null) {
                        // Clamped so a position past the end reads the answer for the last
                        // question.
                        val index = position.coerceIn(0, testInfo.questions.lastIndex)
                        val answer = model.answerList[index]
                        val answered = model.answerList.count { it != null }
                        model.mutableUiState.value = state.copy(
                            currentIndex = index,
                            selectedAnswerIndex = answer,
                            answeredCount = answered
                        )
                    }
                }
            }
        })

        binding.next.setOnClickListener {
            viewModel.nextQuestion()
        }
        binding.prev.setOnClickListener {
            viewModel.prevQuestion()
        }

        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (state.stage != SelfTestStage.QUESTION) return@observe
            val testInfo = state.testInfo ?: return@observe
            val size = testInfo.questions.size
            val index = state.currentIndex
            binding.statusText.text = "${index + 1}/${size}"
            // Progress counts the current question as reached; index 2 of 5 gives (3 × 100) / 5 =
            // 60.
            binding.progressIndicator.setProgressCompat((((index + 1) * 100f) / size).toInt(), true)
            // 更新答案数据, 触发 notifyDataSetChange
            val newAns = viewModel.answerList.toList()
            val oldAns = pagerAdapter.selectedOptions.toList()
            val newQuestion = testInfo.questions
            val oldQuestion = pagerAdapter.questions
            // Question lists are compared by id. A different set rebuilds every page, while the
            // same set only rebinds pages whose answer changed.
            val fresh = oldQuestion.map { it.id } != testInfo.questions.map { it.id }
            pagerAdapter.questions = newQuestion
            // A size change swaps in a new list; otherwise the existing list is refilled in place.
            if (pagerAdapter.selectedOptions.size != newAns.size) {
                pagerAdapter.selectedOptions = newAns.toMutableList()
            } else {
                pagerAdapter.selectedOptions.clear()
                pagerAdapter.selectedOptions.addAll(newAns)
            }

            if (fresh) {
                pagerAdapter.notifyDataSetChanged()
            } else {
                newAns.indices.filter { i -> oldAns.getOrNull(i) != newAns[i] }.forEach {
                    pagerAdapter.notifyItemChanged(it, "payload_selection")
                }
            }
            // Moves only when the index differs, so repeated emissions don't restart the scroll.
            // The resulting onPageSelected writes the same index back.
            if (currentPage != index) {
                binding.pager.setCurrentItem(index, currentPage != -1)
                currentPage = index
            }
            // 更新按钮状态
            val first = index == 0
            binding.prev.isEnabled = !first
            binding.prev.alpha = if (first) 0.6f else 1f
            // Next stays disabled until the current question has an answer.
            val hasAnswer = state.selectedAnswerIndex != null
            binding.next.isEnabled = hasAnswer
            binding.next.alpha = if (hasAnswer) 1f else 0.5f
            // On the last question the button shows the submit label instead of next.
            binding.next.text = if (index == size - 1) {
                getString(R.string.bp_btn_submit)
            } else {
                getString(R.string.bp_btn_next_question)
            }
        }
    }
}
