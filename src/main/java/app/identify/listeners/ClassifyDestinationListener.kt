/*
 * Sets the classify screen's toolbar title each time navigation reaches a new destination. The
 * destination's label is checked first. Only when it matches neither known fragment label does the
 * id given at construction pick the title, so that id acts as a fallback for every other
 * destination.
 */
package app.identify.listeners

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.identify.main.ClassifyActivity

class ClassifyDestinationListener(
    val activity: ClassifyActivity,
    val destinationId: Int?,
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // Labels are compared as exact strings, so any other label falls through to the id branch.
        when (destination.label) {
            "ObjectClassifyFragment" -> activity.viewBinding.toolBar.setTitle(R.string.title_object_classification)
            "MultiClassifyFragment" -> activity.viewBinding.toolBar.setTitle(R.string.module_name_animal_recognition)
            else -> when (destinationId) {
                6 -> activity.viewBinding.toolBar.setTitle(R.string.title_object_classification)
                7 -> activity.viewBinding.toolBar.setTitle(R.string.module_name_animal_recognition)
                8 -> activity.viewBinding.toolBar.setTitle(R.string.module_name_plant_recognition)
                10 -> activity.viewBinding.toolBar.setTitle(R.string.module_name_other_recognition)
                11 -> activity.viewBinding.toolBar.setTitle(R.string.title_add_plant)

                else -> activity.viewBinding.toolBar.setTitle(R.string.classify_default_title)
            }
        }

    }
}
