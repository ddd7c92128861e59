/*
 * Delivers the result of a plain-Intent launch: logs it, passes it to the caller's callback, then
 * unregisters the one-off launcher and detaches the lifecycle observer so the registry entry does
 * not outlive this result.
 */
package activityresult

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleEventObserver
import kotlin.jvm.internal.Ref
import logging.PayLog

internal class StartActivityResultCallback(
    private val callback: (ActivityResult) -> Unit,
    private val launcher: Ref.ObjectRef<ActivityResultLauncher<*>>,
    private val observer: Ref.ObjectRef<LifecycleEventObserver>,
    private val activity: Activity
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        result.let {
            PayLog.log("ActivityResultContracts.StartActivityForResult result=${it} ")
            callback.invoke(it)
            // A box that is still empty is skipped by the ?. call instead of failing, and cleanup
            // happens only after the callback has run.
            launcher.element?.unregister()
            observer.element?.let {
                (activity as ComponentActivity).lifecycle.removeObserver(it)
            }
        }
    }
}
