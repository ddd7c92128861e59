/*
 * Hosts the self-test flow by swapping one child fragment inside a container whenever the stage in
 * the activity-scoped view model's UI state changes. The binding is created in onCreateView and
 * cleared in onDestroyView. onViewCreated starts observing with the view's lifecycle, so updates
 * stop when the view is destroyed. Each stage maps to an intro, question or result fragment.
 */
package com.telrifen.cjsbds.bingronpulse.selftest.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import com.telrifen.cjsbds.bingronpulse.selftest.model.SelfTestStage
import com.telrifen.cjsbds.bingronpulse.selftest.ui.viewmodel.SelfTestViewModel
import com.telrifen.cjsbds.databinding.AiWnFragmentSelfTestBinding

class SelfTestFragment : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView; outside that window the binding getter
     * throws.
     */
    private var _binding: AiWnFragmentSelfTestBinding? = null
    private val binding: AiWnFragmentSelfTestBinding
        get() = _binding!!
    
    /**
     * Scoped to the activity, so other fragments of that activity share this state.
     */
    private val viewModel: SelfTestViewModel by activityViewModels()
    
    /**
     * Holds the last shown stage, so repeated emissions with an unchanged stage skip the fragment
     * replace.
     */
    private var currentStage: SelfTestStage? = null
    
    
    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?, 
        savedInstanceState: Bundle?
    ): View {
        _binding = AiWnFragmentSelfTestBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,
            savedInstanceState)
        observeUiState()
    }
    
    
    /**
     * Observe [SelfTestViewModel.uiState] and programmatically switch sub-fragments accordingly.
     */
    private fun observeUiState() {
        // Read once, so the observer uses only the id and not the binding.
        val containerId = binding.contentLayout.id
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            if (currentStage != uiState.stage) {
                currentStage = uiState.stage
                val newFragment = when (uiState.stage) {
                    SelfTestStage.INTRO -> SelfTestIntroFragment()
                    SelfTestStage.QUESTION -> SelfTestQuestionFragment()
                    SelfTestStage.RESULT -> SelfTestResultFragment()
                }
                childFragmentManager.commit {
                    setReorderingAllowed(true)
                    replace(containerId, newFragment)
                }
            }
        }
    }
}
