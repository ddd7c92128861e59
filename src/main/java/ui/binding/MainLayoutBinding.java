/*
 * Holds references to the views of one screen layout: a banner, a header area with avatar and
 * badge, text fields, a list with a divider, a ViewStub and two Groups. Nothing here inflates
 * views or looks them up. The caller passes all seventeen views to the constructor, and getRoot
 * returns the outer ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.global.pay.ui.view.BannerView;
import com.google.android.material.imageview.ShapeableImageView;

public final class MainLayoutBinding implements ViewBinding {
    @NonNull
    public final BannerView banner;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView logoImage;

    /**
     * A ConstraintLayout Group sets the visibility of every view it references, so changing this
     * Group's visibility hides or shows those views together.
     */
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final ShapeableImageView avatarImage;

    /**
     * A nested ConstraintLayout, separate from rootView.
     */
    @NonNull
    public final ConstraintLayout headerContainer;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView descriptionText;

    /**
     * Once a ViewStub is inflated it removes itself from the hierarchy, so this field then no
     * longer refers to a view on screen; the inflated view comes from the stub's inflate result.
     */
    @NonNull
    public final ViewStub emptyStub;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final Group footerGroup;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Six parameters are plain TextViews, so misordering titleText, subtitleText, descriptionText,
     * priceText, countText or statusText still compiles and binds the wrong views.
     */
    public MainLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull BannerView banner, @NonNull TextView titleText, @NonNull ImageView logoImage, @NonNull Group contentGroup, @NonNull ShapeableImageView avatarImage, @NonNull ConstraintLayout headerContainer, @NonNull ImageView badgeImage, @NonNull TextView subtitleText, @NonNull TextView descriptionText, @NonNull ViewStub emptyStub, @NonNull RecyclerView itemList, @NonNull View divider, @NonNull TextView priceText, @NonNull TextView countText, @NonNull TextView statusText, @NonNull Group footerGroup) {
        this.rootView = rootView;
        this.banner = banner;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.contentGroup = contentGroup;
        this.avatarImage = avatarImage;
        this.headerContainer = headerContainer;
        this.badgeImage = badgeImage;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.emptyStub = emptyStub;
        this.itemList = itemList;
        this.divider = divider;
        this.priceText = priceText;
        this.countText = countText;
        this.statusText = statusText;
        this.footerGroup = footerGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
