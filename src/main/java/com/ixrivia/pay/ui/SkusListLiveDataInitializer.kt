/*
 * Factory lambda that creates a new t_2 of SKU-list ResultState per call.
 */
package com.ixrivia.pay.ui

import androidx.lifecycle.t_2
import app.model.Sku
import app.pay.config.ResultState

private val SkusListLiveDataInitializer: ()-> t_2<ResultState<List<Sku>>> = {
    t_2<ResultState<List<Sku>>>()
}
