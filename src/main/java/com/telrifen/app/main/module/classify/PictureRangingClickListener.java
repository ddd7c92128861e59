/*
 * Click listener whose onClick reads PictureRangingFragment's TAG constant into a local.
 */
package com.telrifen.app.main.module.classify;

import android.view.View;

public final class PictureRangingClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        String tag = PictureRangingFragment.TAG;
    }
}
