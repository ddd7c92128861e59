/*
 * When the observed lifecycle stops, asks the interceptor to dismiss its popup and unregister its
 * stored observer.
 */
package com.telrifen.cjsbds.permission

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PermissionPopupObserver(
    private val interceptor: PermissionInterceptor,
    private val activity: Activity
) : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        interceptor.dismissPopupWindow(activity)
    }
}
