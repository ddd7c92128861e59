/*
 * Handles each (state, page) update for the article detail screen. It always dismisses the loading
 * dialog first. EXCEPTION and FAIL show the empty view, SUC refills the adapter and redraws it,
 * and any other state does nothing more.
 */
package com.telrifen.cjsbds.main.module.plant

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import com.telrifen.cjsbds.main.network.api.response.ArticalPage
import com.telrifen.cjsbds.main.network.api.response.State

class PlantDetailObserver(private val fragment: PlantDetailFragment) :
    Observer<Pair<State, ArticalPage?>> {

    @SuppressLint("NotifyDataSetChanged")
    override fun onChanged(articlePage: Pair<State, ArticalPage?>) {
        fragment.loadingDialog.dismiss()
        when (articlePage.first) {
            State.EXCEPTION ->
                fragment.showEmptyView()
            State.SUC -> {
                val adapter = fragment.detailAdapter
                val dataList = articlePage.second?.dataList
                // Clearing before the null check means a success with no page or no list leaves
                // the list empty rather than stale.
                adapter.dataList.clear()
                if (dataList != null) {
                    adapter.dataList.addAll(dataList)
                }
                adapter.notifyDataSetChanged()
            }
            State.FAIL ->
                fragment.showEmptyView()
            else -> {}
        }
    }

}
