/*
 * On click, asks the fragment's view model to reload the plant help articles.
 */
package com.telrifen.cjsbds.main.module.plant

import android.view.View

class PlantHelpRefreshListener(private val fragment: PlantHelpFragment) : View.OnClickListener {

  override fun onClick(view: View) {
    fragment.viewModel.getPlantHelps()
  }

}
