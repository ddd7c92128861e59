/*
 * Builds the intro screen of a self test. It binds its child views by hand, pads a status bar
 * strip and the start button for the device's safe area, and fills the title, summary, description
 * and cover from the shared view model's state. onCreateView must succeed before onViewCreated
 * runs, because every later step dereferences binding with !!. onDestroyView clears the binding.
 * Every observer uses viewLifecycleOwner, so they stop together with the view.
 */
package com.telrifen.cjsbds.bingronpulse.selftest.ui.fragment

import ai.dordevik.anurasdk.output.W2.SelfTestIntroClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.bingronpulse.selftest.ui.viewmodel.SelfTestViewModel
import com.telrifen.cjsbds.databinding.AiWnFragmentSelfTestIntroBinding
import com.talmevan.kitcommon.widget.SafeArea

class SelfTestIntroFragment : Fragment() {

    /**
     * Scoped to the host activity, so this fragment shares one SelfTestViewModel instance with any
     * other fragment of that activity.
     */
    private val viewModel by activityViewModels<SelfTestViewModel>()

    private var binding: AiWnFragmentSelfTestIntroBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container, because the fragment manager attaches the
        // returned root itself.
        val view = inflater.inflate(R.layout.ai_wn_fragment_self_test, container, false)
        // Every required child view must be present; the id of the first missing one is reported
        var id = R.id.intro_back
        // id is reassigned before each lookup, so on failure the exception below names exactly the
        // view that was not found.
        val introBack = ViewBindings.findChildViewById<ImageView>(view, id)
        if (introBack != null) {
            id = R.id.next_button
            val introCover = ViewBindings.findChildViewById<ImageView>(view, id)
            if (introCover != null) {
                id = R.id.intro_desc
                val introDesc = ViewBindings.findChildViewById<TextView>(view, id)
                if (introDesc != null) {
                    id = R.id.previous_button
                    val introSummary = ViewBindings.findChildViewById<TextView>(view, id)
                    if (introSummary != null) {
                        id = R.id.intro_scroll
                        // This child, like the ones checked further down without a variable, is
                        // only tested for presence and is not passed into the binding.
                        if (ViewBindings.findChildViewById<NestedScrollView>(view, id) != null) {
                            id = R.id.intro_start_btn
                            val introStartBtn = ViewBindings.findChildViewById<TextView>(view, id)
                            if (introStartBtn != null) {
                                id = R.id.intro_status_bar
                                val introStatusBar = ViewBindings.findChildViewById<View>(view, id)
                                if (introStatusBar != null) {
                                    id = R.id.intro_title
                                    val introTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (introTitle != null) {
                                        id = R.id.intro_text
                                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                            id = R.id.intro_bottom_layout
                                            if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                                // The root is cast to ConstraintLayout, so a layout
                                                // with a different root type would throw
                                                // ClassCastException here.
                                                binding = AiWnFragmentSelfTestIntroBinding(
                                                    view as ConstraintLayout,
                                                    introBack,
                                                    introCover,
                                                    introDesc,
                                                    introSummary,
                                                    introStartBtn,
                                                    introStatusBar,
                                                    introTitle
                                                )
                                                return binding!!.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here; any binding!! before
        // the next onCreateView would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The strip's height follows the top inset every time SafeArea.top emits.
        SafeArea.top.observe(viewLifecycleOwner) { topHeight ->
            binding!!.introStatusBar.updateLayoutParams<ViewGroup.LayoutParams> { height = topHeight }
        }

        // Captured once, before any inset is applied, so repeated emissions add to the layout's
        // original margin rather than stacking. For example, a default of 24 px with an inset of
        // 48 px gives 72, and a later inset of 0 restores 24.
        val bottomMarginDefault =
            (binding!!.introStartBtn.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        SafeArea.bottom.observe(viewLifecycleOwner) { bottomHeight ->
            val startBtn = binding!!.introStartBtn
            val params = startBtn.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                // A null inset counts as zero, leaving the default margin.
                val margin = bottomMarginDefault + (bottomHeight ?: 0)
                // Reassigning layoutParams requests a new layout pass, so it is skipped when the
                // margin already matches.
                if (params.bottomMargin != margin) {
                    params.bottomMargin = margin
                    startBtn.layoutParams = params
                }
            }
        }

        binding!!.introBack.setOnClickListener(SelfTestIntroClickListener(this, 0))

        binding!!.introStartBtn.setOnClickListener(SelfTestIntroClickListener(this, 1))

        // A state whose testInfo is null leaves the views as they were.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->

            uiState.testInfo?.let { testInfo ->
                binding!!.introTitle.text = testInfo.title
                // The format arguments are the question count followed by testInfo.minutes; a test
                // with 10 questions and 5 minutes passes 10 and 5.
                binding!!.introSummary.text =
                    getString(R.string.ai_wn_self_test_one, testInfo.questions.size, testInfo.minutes)
                binding!!.introDesc.text = testInfo.description
                // Glide is bound to this fragment, so the cover load is cancelled with the
                // fragment's lifecycle.
                Glide.with(this).load(testInfo.coverBackground).into(binding!!.introCover)
            }
        }
    }

}
