package com.telrifen.cjsbds.main.module.plant

import androidx.lifecycle.Observer
import com.telrifen.cjsbds.main.network.api.response.PlantHelpResponse

/**
 * Passes each emitted list to the callback unchanged.
 */
class PlantHelpObserver(
    private val function: (List<PlantHelpResponse.Article>) -> Unit
) : Observer<List<PlantHelpResponse.Article>> {

    /**
     * Called when the data is changed.
     * @param data  The new data
     */
    override fun onChanged(data: List<PlantHelpResponse.Article>) {
        function(data)
    }

}
