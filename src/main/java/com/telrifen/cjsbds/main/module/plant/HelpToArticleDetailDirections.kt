/*
 * Describes a navigation action: the action id picks the route, and getArguments builds a new
 * Bundle holding the article id under extra_detail_id.
 */
package com.telrifen.cjsbds.main.module.plant

import android.os.Bundle
import androidx.navigation.NavDirections
import com.telrifen.app.R

data class HelpToArticleDetail(
    val extraDetailId: Long
) : NavDirections {
    override fun getActionId(): Int = R.id.helpToArticleDetail

    override fun getArguments(): Bundle {
        val bundle: Bundle = Bundle()
        bundle.putLong("extra_detail_id", this.extraDetailId)
        return bundle
    }


}
