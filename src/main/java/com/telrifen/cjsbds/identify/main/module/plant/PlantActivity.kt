/*
 * Shows the plant screen by inflating its view binding and setting the binding's root as the
 * content view.
 */
package com.telrifen.cjsbds.identify.main.module.plant

import android.os.Bundle
import com.telrifen.cjsbds.databinding.AiActivityPlantBinding

class PlantActivity : Hilt_PlantActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AiActivityPlantBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
}
