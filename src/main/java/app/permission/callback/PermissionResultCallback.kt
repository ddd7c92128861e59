/*
 * Acts as an activity-result callback and as a future resolver over one untyped object. On a
 * result it treats the object as an InvisibleFragment and, when that fragment is ready, passes the
 * denied permissions to its task. On attach it treats the object as a PendingFuture and forwards
 * it through ConfigListener.
 */
package app.permission.callback

import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.telrifen.cjsbds.base.permission.request.InvisibleFragment
import concurrent.PendingFuture
import executor.ExecutorProvider

class PermissionResultCallback(val fragment: Any) : CallbackToFutureAdapter.Resolver<Any?>,
    ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        val fragment = fragment as InvisibleFragment
        if (fragment.isReady()) {
            fragment.task.onDenied(ArrayList(fragment.pb.deniedSet))
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val future = fragment as PendingFuture<*>
        ConfigListener.forward(false, future, completer, ExecutorProvider.get())
        // CallbackToFutureAdapter uses this string only as a label in the future's toString.
        return "nonCancellationPropagating[$future]"
    }
}
