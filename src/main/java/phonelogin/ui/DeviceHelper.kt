/*
 * Holds shared state: saveOffset, the last gap counted as system bars, and udid, the last
 * generated device ID. Keyboard height compares the decor view with its visible frame.
 * addKeyboardListener registers a NavBarListener on the content view and parks it in a view tag,
 * so removeKeyboardListener can find and unregister it. generateDeviceId builds the ID and
 * persists it.
 */
package phonelogin.ui

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.util.UUID
import kotlin.math.abs
import com.callaren.phonelogin.PhoneLoginHelper

object DeviceHelper {
    var saveOffset = 0
    var udid: String = ""

    fun getKeyboardHeight(window: Window?): Int {
        if (window == null) return 0
        val decorView = window.decorView
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        Log.d(
            "ZooKeyboardUtils",
            "getDecorViewInvisibleHeight: " + (decorView.bottom - rect.bottom)
        )
        val diff = abs(decorView.bottom - rect.bottom)
        val insets = ViewCompat.getRootWindowInsets(decorView)
        val navHeight = if (insets == null) {
            0
        } else {
            val systemWindowInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            abs(systemWindowInsets.bottom - systemWindowInsets.top)
        }
        val context: Context = decorView.context
        val statusBarId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (statusBarId > 0) context.resources.getDimensionPixelSize(statusBarId) else 0
        // A gap no larger than navigation plus status bar counts as no keyboard and is remembered;
        // larger gaps subtract it. With bars 126+72 and a gap of 126, saveOffset becomes 126 and 0
        // is returned; a later gap of 900 returns 774.
        return if (diff <= navHeight + statusBarHeight) {
            saveOffset = diff
            0
        } else {
            diff - saveOffset
        }
    }

    fun generateDeviceId(prefix: String, boundPhone: String): String {
        // A blank phone gives a new random ID on each call. Otherwise the name-based UUID of the
        // phone's bytes gives the same ID for the same phone. Either way the result is 32 hex
        // digits after the prefix.
        udid = if (boundPhone.isBlank()) {
            val uuid = UUID.randomUUID().toString().replace("-", "")
            prefix + uuid
        } else {
            val uuid = UUID.nameUUIDFromBytes(boundPhone.toByteArray()).toString().replace("-", "")
            prefix + uuid
        }
        // Stored under key_udid only when the application is available; apply writes
        // asynchronously.
        PhoneLoginHelper.getApplication()?.getSharedPreferences("phone_login_config", Context.MODE_PRIVATE)
            ?.edit()?.putString("key_udid", udid)?.apply()
        return udid
    }

    fun addKeyboardListener(window: Window?, listener: KeyboardHeightCallback) {
        if (window == null) return
        if ((window.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        val contentView = window.findViewById<FrameLayout>(android.R.id.content)
        // A one-element array, so the listener shares the same holder by reference.
        val keyboardHeight = intArrayOf(getKeyboardHeight(window))
        val globalLayoutListener = NavBarListener(window, keyboardHeight, listener)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        // removeKeyboardListener reads the same key -8, so both must stay in step.
        contentView.setTag(-8, globalLayoutListener)
    }

    fun removeKeyboardListener(window: Window?) {
        if (window == null) return
        if ((window.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        val contentView = window.findViewById<FrameLayout>(android.R.id.content)
        val listener = contentView.getTag(-8)
        if (listener is ViewTreeObserver.OnGlobalLayoutListener) {
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
}
