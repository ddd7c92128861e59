/*
 * Hosts the plant screen by inflating ActivityPlantBinding and setting its root as the content
 * view. @AndroidEntryPoint lets Hilt inject into it and into the fragments it hosts.
 */
package com.telrifen.cjsbds.main.module.plant

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityPlantBinding

@AndroidEntryPoint
class PlantActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityPlantBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
