/*
 * Builds the navigation action from the help list to the article detail. Each read of arguments
 * returns a new bundle holding the article id under the key "extra_detail_id".
 */
package com.telrifen.cjsbds.identify.main.module.plant

import android.os.Bundle
import androidx.navigation.NavDirections
import com.telrifen.cjsbds.R

class PlantHelpFragmentDirections private constructor() {
    private data class HelpToArticleDetail(val extraDetailId: Long) : NavDirections {
        override val actionId: Int get() = R.id.help_to_article_detail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("extra_detail_id", this.extraDetailId)
                return result
            }
    }

    companion object {
        fun helpToArticleDetail(extraDetailId: Long): NavDirections = HelpToArticleDetail(extraDetailId)
    }
}
