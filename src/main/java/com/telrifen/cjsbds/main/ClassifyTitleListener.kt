/*
 * Sets the classify screen's toolbar title whenever the listener is given a new navigation
 * destination. Two known destination labels pick their own titles. Any other label falls back to a
 * title chosen from the target type passed in at construction, which is kept in a field for later
 * calls.
 */
package com.telrifen.cjsbds.main

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.telrifen.app.R

internal class ClassifyTitleListener(classifyActivity: ClassifyActivity, targetType: Int?) :
    NavController.a_2 {
    private var classifyActivity: ClassifyActivity? = null
    private var targetType: Int? = 0

    init {
        this.classifyActivity = classifyActivity
        this.targetType = targetType
    }

    override fun a(controller: NavController, destination: NavDestination) {
        classifyActivity?.apply {
            val destinationChangedTag = destination.label
            // Label checks come first, so these two destinations keep their titles whatever
            // targetType is.
            if (destinationChangedTag == "ObjectClassifyFragment") {
                viewBinding.toolbar.setTitle(R.string.str_object_classify)
            } else if (destinationChangedTag == "MultiClassifyFragment") {
                viewBinding.toolbar.setTitle(R.string.str_multi_classify)
            } else {
                // Example: a target type of 2 gives the animal title, while 3, null or any
                // unlisted value falls to the dashboard title.
                when (targetType) {
                    0 -> {
                        viewBinding.toolbar.setTitle(R.string.str_object_classify)
                    }
                    1 -> {
                        viewBinding.toolbar.setTitle(R.string.str_multi_classify)
                    }
                    2 -> {
                        viewBinding.toolbar.setTitle(R.string.str_animal_classify)
                    }
                    4 -> {
                        viewBinding.toolbar.setTitle(R.string.str_fruit_classify)
                    }
                    5 -> {
                        viewBinding.toolbar.setTitle(R.string.str_dish_classify)
                    }
                    else -> {
                        viewBinding.toolbar.setTitle(R.string.str_dashboard)
                    }
                }
            }
        }
    }
}
