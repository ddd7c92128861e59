/*
 * Base for rationale dialogs that dismisses itself whenever it is recreated from saved state, so a
 * restored dialog is closed instead of being shown again.
 */
package com.telrifen.cjsbds.base.permission.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class RationaleDialogFragment extends DialogFragment {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }
}
