/*
 * Starts an activity for a result from code that holds only an Activity, using either a plain
 * Intent or a PendingIntent's IntentSender. launch registers a one-off launcher, fires it, then
 * attaches a lifecycle observer. The result callbacks and the observer share the launcher and
 * observer boxes, so whichever comes first, the result or ON_DESTROY, unregisters the launcher and
 * detaches the observer.
 */
package activityresult

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import kotlin.jvm.internal.Ref
import androidx.activity.result.contract.ActivityResultContracts
import java.util.UUID

object IntentLauncher {

    /**
     * 兼容启动activity的两种方式
     * intent 和 pintent ，包含 startActivityForResult 方式和 startActivityForResultSender方式
     *@return Boolean true — 已注册launcher并尝试启动activity，
     *  false — activity 不是 ComponentActivity，或 intent 和 pintent 都为空，未做处理
     * */

    @JvmStatic
    fun launch(
        activity: Activity,
        intent: Intent?,
        pintent: PendingIntent?,
        callback: (ActivityResult) -> Unit
    ): Boolean {
        // Returns false with no side effects unless the activity has a result registry and a
        // target is given; this check is also what makes the ComponentActivity casts in the
        // callback classes hold.
        if (activity is ComponentActivity && (intent != null || pintent != null)) {
            //代理的launcher
            val launcher = Ref.ObjectRef<ActivityResultLauncher<*>>()
            // Both boxes start empty and are filled only after the callbacks holding them are
            // built, so each callback reads them when a result arrives, not when it is
            // constructed.
            val observer = Ref.ObjectRef<LifecycleEventObserver>()
            // When both are given, pintent wins and intent is ignored.
            if (pintent != null) {
                // Registered with no lifecycle owner, so nothing unregisters it automatically; the
                // random UUID key gives each call its own registry entry.
                launcher.element =
                    activity.activityResultRegistry.register(
                        "activity_rq#${UUID.randomUUID()}",
                        ActivityResultContracts.StartIntentSenderForResult(),
                        IntentSenderResultCallback(callback, launcher, observer, activity)
                    )

                launcher.element?.let {
                    (it as ActivityResultLauncher<IntentSenderRequest>).launch(
                        IntentSenderRequest.Builder(pintent.intentSender)
                            .setFillInIntent(null)
                            .setFlags(0, 0)
                            .build()
                    )
                }
            } else {
                launcher.element =
                    activity.activityResultRegistry.register(
                        "activity_rq#${UUID.randomUUID()}",
                        ActivityResultContracts.StartActivityForResult(),
                        StartActivityResultCallback(callback, launcher, observer, activity)
                    )

                // intent!! holds here: pintent is null in this branch and the guard required one
                // of the two.
                launcher.element?.let {
                    (it as ActivityResultLauncher<Intent>).launch(intent!!)
                }
            }

            observer.element = LifecycleCleanupObserver(launcher, observer, activity)

            activity.lifecycle.addObserver(observer.element as LifecycleObserver)
            return true
        }

        return false
    }
}
