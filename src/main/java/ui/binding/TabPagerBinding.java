/*
 * Holds a tab LinearLayout and a ViewPager together with their root, all passed in through the
 * constructor; getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final View rootView;

    /**
     * The root may be any View rather than a layout type, and nothing here checks that it contains
     * the other two views.
     */
    public TabPagerBinding(@NonNull View rootView, @NonNull LinearLayout tabContainer, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabContainer = tabContainer;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
