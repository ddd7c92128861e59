package com.telrifen.cjsbds.identify.main.module.plant

import android.os.Bundle
import androidx.navigation.NavDirections
import com.telrifen.cjsbds.R

class PlantHelpFragmentDirections private constructor() {
    private data class HelpToArticleDetail(val extraDetailId: Long) : NavDirections {
        override fun getActionId(): Int = R.id.help_to_article_detail

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // This key must match the argument name the article detail destination reads, or the
            // id will not reach it.
            result.putLong("extra_detail_id", this.extraDetailId)
            return result
        }
    }

    companion object {
        fun helpToArticleDetail(extraDetailId: Long): NavDirections = HelpToArticleDetail(extraDetailId)
    }
}
