/*
 * Click listener whose onClick reads PictureTakeFragment's TAG constant into a local.
 */
package com.telrifen.app.main.module.classify;

import android.view.View;

public final class PictureTakeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        String tag = PictureTakeFragment.TAG;
    }
}
