/*
 * Suspends until the given activity goes to the background and comes back, then starts
 * PaySignChecker.checkSubscribeLoop in the activity's lifecycleScope. A lifecycle observer tracks
 * ON_PAUSE and ON_RESUME while the caller stays suspended. Three failures cancel
 * PaySignChecker.callback with -4 and clear it: an activity that isn't a LifecycleOwner,
 * destruction before the return, and cancellation.
 */
package com.tools.pay.platform

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.pay.PaySignChecker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun openAliCyclePaySignPage(activity: Activity) {
    runCatching {
        // The cast throws for an activity that isn't a LifecycleOwner, and runCatching turns that
        // into the failure path below.
        val owner = activity as LifecycleOwner
        // 页面先暂停、再恢复时才启动签约检查；页面销毁则失败
        suspendCancellableCoroutine<Job> { continuation ->
            var paused = false
            val observer = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_PAUSE) {
                        paused = true
                    } else if (event == Lifecycle.Event.ON_RESUME) {
                        // addObserver replays events up to the current state, so an activity that
                        // is already resumed gets ON_RESUME at once. The paused flag makes that
                        // first resume a no-op.
                        if (!paused) {
                            return
                        }
                        owner.lifecycle.removeObserver(this)
                        if (!continuation.isActive) {
                            return
                        }
                        continuation.resumeWith(runCatching {
                            (activity as LifecycleOwner).lifecycleScope.launch {
                                PaySignChecker.checkSubscribeLoop()
                            }
                        })
                    } else {
                        if (event != Lifecycle.Event.ON_DESTROY) {
                            return
                        }
                        owner.lifecycle.removeObserver(this)
                        if (!continuation.isActive) {
                            return
                        }
                        continuation.resumeWith(Result.failure(LifecycleDestroyedException()))
                    }
                }
            }
            owner.lifecycle.addObserver(observer)
            // Cancellation detaches the observer. The CancellationException that follows is also
            // caught by runCatching and reaches onFailure.
            continuation.invokeOnCancellation {
                owner.lifecycle.removeObserver(observer)
            }
        }
    }.onFailure {
        PaySignChecker.callback?.cancel(-4)
        PaySignChecker.callback = null
    }
}
