/*
 * Prepares a drawable for tinting. With a tint it returns a mutated DrawableCompat wrapper and
 * sets the tint mode if one is given. Without a tint it mutates the drawable in place, but only
 * below API 23. A null drawable comes back as null.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * 为 drawable 准备着色：有着色时包装并 mutate，API 23 以下没有着色时也 mutate
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class DrawableTintHelper {
    @Nullable
    public static Drawable tintDrawable(@Nullable Drawable drawable, @Nullable ColorStateList tint, @Nullable PorterDuff.Mode tintMode) {
        // True only below API 23 (M); decides whether an untinted drawable is still mutated.
        final boolean originalIsTinted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        if (drawable != null) {
            if (tint != null) {
                // mutate() gives the wrapper its own state, so the tint mode set next does not
                // leak to drawables sharing that state.
                drawable = DrawableCompat.wrap(drawable).mutate();
                if (tintMode != null) {
                    DrawableCompat.setTintMode(drawable, tintMode);
                }
            } else if (originalIsTinted) {
                drawable.mutate();
            }
        }
        return drawable;
    }
}
