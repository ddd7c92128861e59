/*
 * Tracks activity lifecycles for the phone-login helper. Each resumed activity is stored as the
 * helper's top activity. While the one-key UI is hidden, the one-key login activity gets no
 * transition animation on creation and destruction, and its creation starts the simple one-key
 * login.
 */
package phone.login

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.callaren.phonelogin.PhoneLoginHelper
import java.lang.ref.WeakReference

class OneKeyActivityCallbacks: Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if(PhoneLoginHelper.isHideOneKeyUI && PhoneLoginHelper.isOneKeyLoginActivity(activity)) {
            activity.overridePendingTransition(0,0)
            PhoneLoginHelper.simpleOneKeyLogin2(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // A weak reference, so the stored top activity does not keep a finished activity alive.
        PhoneLoginHelper.topActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if(PhoneLoginHelper.isHideOneKeyUI && PhoneLoginHelper.isOneKeyLoginActivity(activity)) {
            activity.overridePendingTransition(0,0)
        }
    }
}
