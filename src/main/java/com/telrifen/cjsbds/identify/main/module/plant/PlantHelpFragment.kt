/*
 * Shows a list of plant help articles and opens a detail screen when one is tapped. The view
 * model's plantHelps live data carries a pair: a load state and an optional list. On success, the
 * observer copies the list into the adapter. On failure, while the list is still empty, it shows a
 * retry view inflated from a stub. Loading starts only after the observer is registered in
 * onViewCreated, and the adapter exists from construction so onCreateView can attach it early.
 */
package com.telrifen.cjsbds.identify.main.module.plant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.AiFragmentPalntHelpBinding
import com.telrifen.cjsbds.identify.base.report.ReporterHelper
import com.telrifen.cjsbds.main.network.api.response.State
import com.telrifen.cjsbds.identify.main.exception.NavigationException
import com.telrifen.cjsbds.identify.picker.UiUtils
import com.tencent.bugly.crashreport.CrashReport

class PlantHelpFragment : Hilt_PlantHelpFragment() {

    val viewModel: PlantViewModel by viewModels()

    lateinit var viewBinding: AiFragmentPalntHelpBinding

    private var emptyView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = AiFragmentPalntHelpBinding.inflate(inflater)
        viewBinding.apply {
            toolBar.apply {
                setTitle(R.string.ai_garden_help)
                // The back button finishes the whole host activity rather than popping the
                // navigation stack.
                setBackListener { activity?.finish() }
                adjustForStatusBar()
            }
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
            // The item decoration gets 14 dp converted to pixels for the current screen density.
            recyclerView.addItemDecoration(SpacesItemDecoration(UiUtils.dpToPx(recyclerView.context, 14f)))
        }
        return viewBinding.root
    }

    /**
     * Tapping an item reports a click event and navigates to the article detail with that item's
     * id. Any exception from navigation goes to the crash reporter instead of crashing the app.
     */
    private val adapter = PlantHelpAdapter() {
        ReporterHelper.reportParam("click", "pc_click", "pc_click")
        try {
            findNavController().navigate(
                PlantHelpFragmentDirections.helpToArticleDetail(it.id)
            )
        } catch (e: Exception) {
            CrashReport.postCatchedException(NavigationException("nav_to_detail", e))
        }
    }

    override fun onResume() {
        super.onResume()
        ReporterHelper.reportParam("show", "pp_show", "pp_show")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.plantHelps.observe(viewLifecycleOwner) {
            // A success with a null list hides the error view but keeps the current items.
            if (it.first == State.SUC) {
                emptyView?.visibility = View.GONE
                it.second?.let {
                    adapter.items = it
                    adapter.notifyDataSetChanged()
                }
            } else {
                // Only show the error view when nothing has been loaded yet
                if (adapter.items.size <= 0) {
                    // A view stub can be inflated only once, so the inflated view is kept and
                    // reused on later errors.
                    if (emptyView == null) {
                        emptyView = viewBinding.viewStub.inflate()
                    }
                    emptyView?.apply {
                        visibility = View.VISIBLE
                        val text: TextView? = findViewById(R.id.empty)
                        text?.setText(R.string.ai_garden_article_error)
                        // Tapping the error view asks the view model to load again, and this
                        // observer handles the new result.
                        setOnClickListener { viewModel.loadPlantHelps() }
                    }
                }
            }
        }
        viewModel.loadPlantHelps()
        FreeUseManager.countFreeUse()
    }


    companion object {
        const val DEFAULT_STATE = 0
    }
}
