/*
 * Holds a CardView root and its title, subtitle and value text views, all passed in through the
 * constructor; getRoot returns the card.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardInfoBinding implements ViewBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final CardView rootView;

    /**
     * The three TextView parameters share a type, so passing them in the wrong order still
     * compiles and binds the wrong views.
     */
    public CardInfoBinding(@NonNull CardView rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
