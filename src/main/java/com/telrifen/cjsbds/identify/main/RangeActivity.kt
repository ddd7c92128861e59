/*
 * Shows the range screen by inflating its view binding and setting the root as content; it keeps
 * no reference to the binding and adds no other behavior.
 */
package com.telrifen.cjsbds.identify.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telrifen.cjsbds.databinding.AiActivityRangeBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RangeActivity : Hilt_RangeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AiActivityRangeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
