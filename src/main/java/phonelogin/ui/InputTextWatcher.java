/*
 * Keeps the verify page's commit control enabled only while the typed text contains non-whitespace
 * characters; only afterTextChanged acts, and the other two callbacks are empty.
 */
package phonelogin.ui;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class InputTextWatcher implements TextWatcher {
    public final VerifyInputBinding target;

    public InputTextWatcher(VerifyInputBinding target) {
        this.target = target;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String text;
        Unit unit;
        VerifyInputBinding verifyInputBinding = this.target;
        // For example, "  " disables the control and "1234" enables it. A null Editable leaves
        // unit null, so the fallback below disables the control as well.
        if (editable != null && (text = editable.toString()) != null) {
            verifyInputBinding.verifyCommitLL.setEnabled(!StringsKt.isBlank(text));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            verifyInputBinding.verifyCommitLL.setEnabled(false);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
