/*
 * Measures the soft keyboard height from how much of the decor view the visible frame leaves
 * uncovered. Measurements no larger than the nav bar plus the status bar count as system bars and
 * become the stored baseline, and larger ones are reported minus that baseline. The add and remove
 * methods attach and detach a global layout listener on the content view, keyed by view tag -8.
 */
package phone.login;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import phonelogin.ui.KeyboardHeightCallback;
import phonelogin.ui.NavBarListener;

public abstract class KeyboardInsetUtils {
	// 键盘未弹出时底部被遮挡的高度（导航栏、状态栏等）
	public static           int     keyboardHeight;

	/**
	 * Returns 0 when no keyboard is showing, and otherwise the keyboard height above the stored
	 * baseline. Example: nav bar 126 px and status bar 72 px with 126 px hidden gives a baseline
	 * of 126 and a result of 0; when a keyboard then hides 900 px, 900 − 126 = 774.
	 */
	public static int computeKeyboardHeight(Window window) {
		if (window == null) return 0;
		View decorView = window.getDecorView();
		Rect rect = new Rect();
		decorView.getWindowVisibleDisplayFrame(rect);
		Log.d("ZooKeyboardUtils", "getDecorViewInvisibleHeight: " + (decorView.getBottom() - rect.bottom));
		// abs keeps the value positive whichever of the two bottoms is lower.
		int invisibleHeight = Math.abs(decorView.getBottom() - rect.bottom);
		WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(decorView);
		Insets insets = rootWindowInsets == null
		                ? null
		                : rootWindowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars());
		// If the insets are not yet available, the nav bar counts as 0 and only the status bar
		// height is allowed for.
		int navBarHeight = insets == null ? 0 : Math.abs(insets.bottom - insets.top);
		Context ctx = decorView.getContext();
		int resourceId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
		int statusBarHeight = resourceId > 0 ? ctx.getResources().getDimensionPixelSize(resourceId) : 0;
		// A call made while no keyboard is shown must come first to set the baseline. Until then
		// keyboardHeight is 0 and the whole hidden height is returned.
		if (invisibleHeight <= navBarHeight + statusBarHeight) {
			keyboardHeight = invisibleHeight;
			return 0;
		}
		return invisibleHeight - keyboardHeight;
	}

	public static void addKeyboardListener(Window window, KeyboardHeightCallback listener) {
		if (window == null) return;
		// The same flag clearing happens in removeKeyboardListener.
		if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		FrameLayout contentView = (FrameLayout) (window.findViewById(android.R.id.content));
		// The initial reading is taken before the listener is attached, and it also records the
		// baseline when no keyboard is open.
		int[] keyboardHeightHolder = {computeKeyboardHeight(window)};
		NavBarListener layoutListener = new NavBarListener(window, keyboardHeightHolder, listener);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		// Storing the listener under the fixed tag key -8 is what lets removeKeyboardListener find
		// this exact instance later.
		contentView.setTag(-8, layoutListener);
	}

	public static void removeKeyboardListener(Window window) {
		if (window == null) return;
		if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		FrameLayout contentView = (FrameLayout) (window.findViewById(android.R.id.content));
		// A missing or foreign tag is skipped, so a remove call without an earlier add does
		// nothing. The tag is never cleared.
		Object tag = contentView.getTag(-8);
		if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) contentView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
	}
}
