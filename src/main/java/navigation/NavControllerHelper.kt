/*
 * Gets a fragment's NavController through NavHostFragment.findNavController.
 */
package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object NavControllerHelper {
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
