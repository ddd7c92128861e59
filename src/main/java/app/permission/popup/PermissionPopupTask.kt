/*
 * Runnable that shows a permission popup at the top of an activity while the interceptor is still
 * requesting. The popup gets the title and message from the info object. It is stored on both the
 * interceptor and PermissionHelper. The interceptor's lifecycle observer is made once and added to
 * the activity's lifecycle.
 */
package app.permission.popup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.permission.PermissionExtInfo
import com.telrifen.cjsbds.permission.PermissionHelper
import com.telrifen.cjsbds.permission.PermissionInterceptor
import com.telrifen.cjsbds.permission.PermissionPopupObserver

/**
 * 弹窗权限任务
 */
class PermissionPopupTask(
    private val interceptor: PermissionInterceptor,
    private val activity: Activity,
    private val info: PermissionExtInfo
) : Runnable {
    override fun run() {
        // The run stops if the request has already ended or the activity is finishing or
        // destroyed, since the popup needs a live window to attach to.
        if (!interceptor.requesting) {
            return
        }
        if (activity.isFinishing) {
            return
        }
        if (activity.isDestroyed) {
            return
        }
        (activity.window.decorView as ViewGroup).run {
            val popupWindow1 = PopupWindow(activity).apply {
                // The decor view is passed as parent only so the layout params resolve; with
                // attachToRoot false the view stays out of the tree until the popup shows it.
                contentView = LayoutInflater.from(activity).inflate(
                    R.layout.permission_popup, this@run, false
                )
                // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, which give full width
                // and a height that fits the content.
                width = -1
                height = -2
                animationStyle = android.R.style.Animation_Dialog
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                isTouchable = true
                isOutsideTouchable = true
            }
            interceptor.popupWindow = popupWindow1
            popupWindow1.contentView.findViewById<TextView>(R.id.permission_title).text= info.title
            popupWindow1.contentView.findViewById<TextView>(R.id.permission_message).text= info.message
            val tTarget = popupWindow1
            // The popup is anchored to the decor view with Gravity.TOP and zero offsets, so it
            // sits at the window's top edge.
            popupWindow1.showAtLocation(
                this,
                Gravity.TOP,
                0,
                0
            )

            PermissionHelper.run {
                popupWindow = tTarget
            }
            // The observer is created only once per interceptor and reused on later runs.
            if (interceptor.lifecycleObserver == null) {
                interceptor.lifecycleObserver = PermissionPopupObserver(interceptor, activity)
            }
            // An activity that is not a LifecycleOwner gets no observer attached.
            interceptor.lifecycleObserver?.run {
                val tActivity = activity
                (tActivity as? LifecycleOwner)?.lifecycle?.addObserver(this)
            }
        }
    }
}
