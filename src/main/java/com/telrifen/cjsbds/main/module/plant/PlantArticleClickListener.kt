/*
 * Click handler tied to one article row; a click passes that article's id to the adapter's
 * onClickListener callback.
 */
package com.telrifen.cjsbds.main.module.plant

import android.view.View
import com.telrifen.cjsbds.main.network.api.response.PlantHelpResponse

class PlantArticleClickListener(
  private val adapter: PlantHelpAdapter,
  private val article: PlantHelpResponse.Article
) : View.OnClickListener {


  override fun onClick(view: View) {
    adapter.onClickListener(article.id)
  }

}
