/*
 * Shows one plant article's details as a list. The article id comes from the fragment arguments,
 * and a missing or negative id ends the screen in onCreate. onCreateView sets up the toolbar and
 * the list, shows a loading dialog, observes articalDetails through PlantDetailObserver and then
 * requests the details. The observer presumably fills detailAdapter, and showEmptyView lazily
 * inflates a placeholder view.
 */
package com.telrifen.cjsbds.main.module.plant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.telrifen.media.picker.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.PlantDetailFragmentBinding

@AndroidEntryPoint
open class PlantDetailFragment : Fragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private var detailId: Long? = null
    private val viewModel by viewModels<PlantViewModel>()
    internal val loadingDialog by lazy { LoadingDialog(requireActivity()).apply { setCanceledOnTouchOutside(false) } }
    internal val detailAdapter by lazy { PlantDetailAdapter() }
    private var emptyView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLong gives -1 when the key is absent, and null arguments leave detailId null.
        detailId = arguments?.getLong("extra_detail_id", -1L)
        // Both null and negative ids count as -1 and trigger g2.d_2.a(this).l().
        if ((detailId ?: -1L) < 0L) g2.d_2.a(this).l()
    }

    private lateinit var viewBinding: PlantDetailFragmentBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewBinding = PlantDetailFragmentBinding.inflate(inflater)
        // Cleared so showEmptyView inflates the stub in this new view hierarchy instead of reusing
        // a view from a destroyed one.
        emptyView = null

        viewBinding.toolBar.apply {
            adjustForStatusBar()
            setBackBtnImage(2131165226)
            setTitle(2131886095)
            setBackListener {
                g2.d_2.a(this@PlantDetailFragment).l()
            }
        }

        // recycle
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = detailAdapter
        }

        // While the dialog is already showing, this whole step is skipped: no second dialog,
        // observer or request.
        if (!loadingDialog.isShowing) {
            if ((detailId ?: -1L) >= 0L) loadingDialog.show()
            // The observer is registered before the request, so the result cannot arrive
            // unobserved.
            viewModel.articalDetails.observe(viewLifecycleOwner, PlantDetailObserver(this))
            if ((detailId ?: -1L) >= 0L) {
                // The non-null assertion holds because null was mapped to -1 by the check above.
                viewModel.getDetails(detailId!!)
            }
        }

        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        val reporterDetail = detailId
        // A null detailId is reported as "title_null".
        ReporterHelper.reportKeyValue("show", "pd_show", "title_$reporterDetail")
    }


    /**
     * 无数据view
     */
    fun showEmptyView() {
        // The stub is inflated once per view hierarchy. Later calls reuse that view and just make it visible
        // again.
        if (emptyView == null) {
            emptyView = viewBinding.emptyStub.inflate()
        }
        emptyView?.apply {
            visibility = View.VISIBLE
            findViewById<TextView>(2131230820)?.apply {
                setText(2131886118)
            }
        }
    }
}
