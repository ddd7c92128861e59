/*
 * Shows the app-wide measurement history as a vertical list for members and a privilege prompt for
 * everyone else. onCreateView inflates the layout and keeps its binding, which onViewCreated then
 * uses to wire the RecyclerView, safe-area insets and click listeners before it starts observing
 * history. Each history emission shows exactly one of three containers: the list, the empty state
 * or the privilege prompt.
 */
package com.telrifen.cjsbds.bingronpulse.measure.history.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.telrifen.cjsbds.MyApp
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.bingronpulse.healthhome.manager.HeartUserManager
import com.telrifen.cjsbds.bingronpulse.measure.history.ui.adapter.PulseNewHistoryAdapter
import com.telrifen.cjsbds.databinding.AiWnFragmentPulseNewHistoryBinding
import com.talmevan.kitcommon.widget.SafeArea
import com.tools.pay.PaySdk

class PulseNewHistoryFragment: Fragment() {
    companion object{
        const val DEFAULT_VALUE = 0
    }
    /**
     * Set in onCreateView and read with !! in every later callback, so it must be bound before
     * onViewCreated runs.
     */
    var binding: AiWnFragmentPulseNewHistoryBinding? = null
    /**
     * Created in onViewCreated before observeHistory is called, because the observer writes items
     * into it.
     */
    lateinit var pulseNewHistoryAdapter: PulseNewHistoryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.ai_wn_fragment_pulse_new_history, container, false)
        binding = AiWnFragmentPulseNewHistoryBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        pulseNewHistoryAdapter = PulseNewHistoryAdapter()
        binding!!.recyclerView.apply {
            adapter = pulseNewHistoryAdapter
            layoutManager = linearLayoutManager
            addItemDecoration(VerticalSpaceDecoration())
        }
        // The top inset becomes the height of the status bar spacer. Observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        SafeArea.top.observe(viewLifecycleOwner,{
            val params = binding!!.statusBarSpace.layoutParams
            params.height = it
            binding!!.statusBarSpace.layoutParams = params
        })
        // The bottom inset replaces only the bottom padding; the other three paddings stay as they
        // are.
        SafeArea.bottom.observe(viewLifecycleOwner,{
            binding!!.contentContainer.apply {
                setPadding(paddingLeft,paddingTop,paddingRight,it)
            }
        })
        // Called after the adapter is attached, since LiveData can deliver its current value
        // straight away.
        observeHistory()
        binding!!.back.setOnClickListener {
            activity?.finish()
        }
        // Either flag counts as membership. Members are passed to PaySdk.skipToActivity with the
        // host activity's class name, and others get the new-user subscription dialog.
        binding!!.emptyText.setOnClickListener {
            if (HeartUserManager.isMembershipActive() || PaySdk.isVip()){
                PaySdk.skipToActivity(requireContext().javaClass.name)
            }else{
                AiWnNewUserSubFragment().show(parentFragmentManager,R::class.java.name)
            }
        }
        binding!!.privilegeButton.setOnClickListener {
            AiWnHistoryPrivilegeFragment().show(parentFragmentManager,R::class.java.name)
        }
    }

    private fun observeHistory() {
        MyApp.getInstance().historyLiveData.observe(viewLifecycleOwner, { resultData ->
            val isVip = PaySdk.isVip()
            // Membership is checked again on every emission, so a change in status shows up on the
            // next history update.
            if (isVip || HeartUserManager.isMembershipActive()){
                if (resultData.isEmpty()) {
                    binding!!.recyclerView.visibility = View.GONE
                    binding!!.privilegeContainer.visibility = View.GONE
                    binding!!.emptyContainer.visibility = View.VISIBLE
                }else{
                    binding!!.privilegeContainer.visibility = View.GONE
                    binding!!.emptyContainer.visibility = View.GONE
                    binding!!.recyclerView.visibility = View.VISIBLE
                    pulseNewHistoryAdapter.apply {
                        // toList hands the adapter a new list rather than the LiveData's own
                        // collection. notifyDataSetChanged then rebinds every row.
                        items = resultData.toList()
                        notifyDataSetChanged()
                    }
                }
            }else{
                binding!!.emptyContainer.visibility = View.GONE
                binding!!.recyclerView.visibility = View.GONE
                binding!!.privilegeContainer.visibility = View.VISIBLE //vip提示
            }
        })
    }

}
