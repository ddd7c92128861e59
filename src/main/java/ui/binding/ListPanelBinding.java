/*
 * Holds a ConstraintLayout root with its item RecyclerView, divider, icon and empty-state text;
 * the caller supplies every view through the constructor, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListPanelBinding implements ViewBinding {
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * divider is typed as a plain View, so any of the other child views would also fit that
     * parameter without a compile error.
     */
    public ListPanelBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView itemList, @NonNull View divider, @NonNull ImageView icon, @NonNull AppCompatTextView emptyText) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.divider = divider;
        this.icon = icon;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
