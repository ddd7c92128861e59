package com.telrifen.cjsbds.main.module.plant

import androidx.lifecycle.Observer
import com.telrifen.cjsbds.main.network.api.response.PlantHelpResponse
import com.telrifen.cjsbds.main.network.api.response.State

/**
 * Passes each emitted (state, list) pair to the callback unchanged.
 */
class PlantHelpObserver(
    private val function: (Pair<State, List<PlantHelpResponse.Article>?>) -> Unit
) : Observer<Pair<State, List<PlantHelpResponse.Article>?>> {

    /**
     * Called when the data is changed.
     * @param data  The new data
     */
    override fun onChanged(data: Pair<State, List<PlantHelpResponse.Article>?>) {
        function(data)
    }

}
