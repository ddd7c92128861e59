/*
 * Groups a FrameLayout root with its title, subtitle and action text views, and returns the
 * FrameLayout from getRoot.
 */
package phonelogin.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding implements ViewBinding {
    public final AppCompatTextView actionText;
    public final FrameLayout rootLayout;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * The three text views share a type, so arguments must come in title, subtitle, action order;
     * a swap compiles but binds the wrong view.
     */
    public FrameTextBinding(
            FrameLayout rootLayout,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView actionText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
