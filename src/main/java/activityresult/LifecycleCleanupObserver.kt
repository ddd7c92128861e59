/*
 * Releases a one-off result launcher when its activity is destroyed before any result arrived; it
 * reads the same boxes the result callbacks use and then removes itself from the lifecycle.
 */
package activityresult

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

internal class LifecycleCleanupObserver(
    private val launcher: Ref.ObjectRef<ActivityResultLauncher<*>>,
    private val observer: Ref.ObjectRef<LifecycleEventObserver>,
    private val activity: Activity
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Every other lifecycle event is ignored.
            Lifecycle.Event.ON_DESTROY -> {
                launcher.element?.unregister()
                observer.element?.let {
                    (activity as ComponentActivity).lifecycle.removeObserver(it)
                }
            }
            else -> {

            }
        }
    }
}
