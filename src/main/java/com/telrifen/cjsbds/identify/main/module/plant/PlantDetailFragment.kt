/*
 * Shows the detail page for one item whose id comes from the fragment arguments. onCreate reads
 * the id and pops the back stack when it is missing or negative. onCreateView builds a fresh
 * binding, sets up the toolbar and a vertical list backed by detailAdapter, then shows the loading
 * dialog, observes viewModel.articleDetails through a ResultObserver and requests the details for
 * the id. showEmptyView inflates the stub only once per view, and onResume reports a show event
 * carrying the id.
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
import androidx.recyclerview.widget.RecyclerView
import com.telrifen.cjsbds.databinding.AiFragmentPlantDetailBinding
import com.telrifen.cjsbds.identify.base.report.ReporterHelper
import com.telrifen.cjsbds.identify.picker.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import app.picker.ResultObserver

@AndroidEntryPoint
class PlantDetailFragment : Hilt_PlantDetailFragment() {

    private lateinit var binding: AiFragmentPlantDetailBinding
    private val viewModel: PlantViewModel by viewModels()
    private var detailId: Long? = null
    private var emptyView: View? = null
    /**
     * Created on first access and bound to the hosting activity; touching outside it does not
     * dismiss it.
     */
    val loadingDialog by lazy {
        LoadingDialog(requireActivity()).also {
            it.setCanceledOnTouchOutside(false)
        }
    }
    fun showEmptyView() {
        // A ViewStub can be inflated only once, so the inflated view is cached and later calls
        // only make it visible.
        if (emptyView == null) { emptyView = binding.viewStub.inflate() }
        emptyView?.let {
            it.visibility = View.VISIBLE
            it.findViewById<TextView>(com.telrifen.cjsbds.R.id.empty)?.setText(
                com.telrifen.cjsbds.R.string.ai_no_data)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = -1L
    }

    val detailAdapter by lazy { PlantDetailAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key yields -1, and missing arguments leave detailId null; both count as
        // invalid below.
        arguments?.let { detailId = it.getLong("extra_detail_id", DEFAULT_VALUE) }
        if ((detailId ?: DEFAULT_VALUE) < 0) {
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AiFragmentPlantDetailBinding.inflate(inflater)
        // The new binding brings a new, uninflated stub, so the cached empty view from an earlier
        // view must be dropped.
        emptyView = null

        binding.apply {
            toolBar.adjustForStatusBar()
            toolBar.setTitle(com.telrifen.cjsbds.R.string.ai_page_title)
            toolBar.setBackListener { findNavController().popBackStack() }

            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            recyclerView.adapter = detailAdapter

            // The observer and the request are set up only while the dialog is not already
            // showing.
            if (!loadingDialog.isShowing) {
                if ((detailId ?: DEFAULT_VALUE) >= 0L) loadingDialog.show()
                // the second argument selects the observer's behaviour
                viewModel.articleDetails.observe(viewLifecycleOwner, ResultObserver(this@PlantDetailFragment, 2))
                if ((detailId ?: DEFAULT_VALUE) >= 0L) {
                    detailId?.let {
                        viewModel.getDetails(it)
                    }
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        reportShow()
    }

    private fun reportShow() {
        val title = detailId
        // The id is formatted into the label, so id 42 gives "title_42" and a null id gives
        // "title_null".
        ReporterHelper.reportParam("show", "pd_show", "title_$title")
    }
}
