/*
 * Forwards a click to one of two static handlers on SingleProductFragment, passing the fragment
 * captured at construction together with the clicked view.
 */
package com.base.subscribe.module.product;

import android.view.View;

/**
 * Forwards clicks to SingleProductFragment; action picks the handler.
 */
public final class SingleProductClickListener implements View.OnClickListener {

    public final int action;
    public final SingleProductFragment fragment;

    public SingleProductClickListener(SingleProductFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                SingleProductFragment.onFirstButtonClick(fragment, view);
                break;
            // Every code other than 0, negatives included, goes to the second handler.
            default:
                SingleProductFragment.onSecondButtonClick(fragment, view);
                break;
        }
    }

}
