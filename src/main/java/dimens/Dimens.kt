package dimens

import android.content.res.Resources

/** This many dp in pixels (screen density). */
val Float.dp: Int get() = Math.round(this * Resources.getSystem().displayMetrics.density)
