/*
 * Delivers the result of an IntentSender launch: logs it, hands it to the caller's callback, then
 * tears down the one-off launcher and its lifecycle observer so neither outlives this single
 * result.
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

internal class IntentSenderResultCallback(
    private val callback: (ActivityResult) -> Unit,
    private val launcher: Ref.ObjectRef<ActivityResultLauncher<*>>,
    private val observer: Ref.ObjectRef<LifecycleEventObserver>,
    private val activity: Activity
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(it: ActivityResult) {
        PayLog.log("ActivityResultContracts.StartIntentSenderForResult result=$it ")
        callback.invoke(it)
        // Cleanup runs only after the caller's callback returns; the ComponentActivity cast holds
        // because IntentLauncher builds this only for one.
        launcher.element?.unregister()
        observer.element?.let { obs ->
            (activity as ComponentActivity).lifecycle.removeObserver(obs)
        }
    }
}
