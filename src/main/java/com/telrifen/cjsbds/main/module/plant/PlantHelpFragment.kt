/*
 * Shows the plant help articles from PlantViewModel in a RecyclerView and opens an article's
 * detail screen when an item is tapped. onCreateView inflates the binding and sets up the toolbar
 * and the list. onViewCreated starts observing viewModel.plantHelps and then asks for the data. A
 * success result replaces the adapter's list. A failure shows an error view inflated from a stub,
 * but only while the list is empty.
 */
package com.telrifen.cjsbds.main.module.plant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrifen.app.R
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.telrifen.cjsbds.main.exception.NavigationException
import com.telrifen.cjsbds.main.network.api.response.State
import com.telrifen.media.picker.DensityUtil
import com.tencent.bugly.crashreport.CrashReport
import dagger.hilt.android.AndroidEntryPoint
import databinding.PlantHelpBinding
import navigation.NavControllerHelper

@AndroidEntryPoint
class PlantHelpFragment : Hilt_PlantHelpFragment() {

    private lateinit var viewBinding: PlantHelpBinding
    /**
     * Stays null until the first failure inflates it from emptyStub, and is then reused.
     */
    private var emptyView: View? = null
    internal val viewModel: PlantViewModel by viewModels()
    /**
     * The click callback passes the tapped item to HelpToArticleDetailDirections. Any navigation
     * exception is sent to crash reporting instead of crashing the app.
     */
    private val adapter = PlantHelpAdapter {
            ReporterHelper.reportKeyValue("click", "pc_click", "pc_click")
        try {
            NavControllerHelper.findNavController(this).navigate(HelpToArticleDetailDirections(it))
        } catch (e: Exception) {
            CrashReport.postCatchedException(NavigationException("nav_to_detail", e))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each call builds a new binding with a new stub, so a view kept from an earlier binding
        // must be dropped for the failure branch to inflate the current one.
        emptyView = null
        return PlantHelpBinding.inflate(inflater).also { viewBinding = it }.run {
            toolbar.setBackBtnImage(R.drawable.back)
            toolbar.setTitle(R.string.plant_help)
            // Back closes the whole hosting activity instead of popping a navigation destination.
            toolbar.setBackListener { activity?.finish() }
            toolbar.adjustForStatusBar()

            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(
                PlantItemSpacingDecoration(DensityUtil.dpToPx(recyclerView.context, 14))
            )
            root
        }
    }

    override fun onResume() {
        super.onResume()
        ReporterHelper.reportKeyValue("show", "pp_show", "pp_show")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.plantHelps.observe(viewLifecycleOwner, PlantHelpObserver {
            // it.first is the State and it.second is the list. If it.second is null on success,
            // the empty view is hidden and the items already shown are kept.
            if (it.first == State.SUC) {
                emptyView?.visibility = View.GONE
                if (it.second != null) {
                    adapter.plantHelps = it.second!!
                    adapter.notifyDataSetChanged()
                }
            } else if (adapter.itemCount <= 0) {
                // A ViewStub can be inflated only once, so it is inflated just while emptyView is
                // null.
                emptyView ?: run { emptyView = viewBinding.emptyStub.inflate() }
                emptyView?.let {
                    it.visibility = View.VISIBLE
                    it.findViewById<TextView>(R.id.empty_tip)?.setText(R.string.error_normal)
                    it.setOnClickListener(PlantHelpRefreshListener(this))
                }
            }
        })

        // Runs after the observer is attached, so the result reaches this view's observer.
        viewModel.getPlantHelps()
    }
}
