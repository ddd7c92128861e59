/*
 * Inflates the range layout through view binding and sets it as content, with no further
 * behaviour.
 */
package com.telrifen.cjsbds.main

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import databinding.RangeBinding

@AndroidEntryPoint
class RangeActivity : Hilt_RangeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bd = RangeBinding.inflate(layoutInflater, null, false)
        setContentView(bd.root)
    }
}
