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

    /**
     * Enables commit only when the text has a non-whitespace character, so "  " disables and " 1"
     * enables.
     */
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String str;
        Unit unit;
        VerifyInputBinding verifyInputBinding = this.target;
        if (editable != null && (str = editable.toString()) != null) {
            verifyInputBinding.verifyCommitLL.setEnabled(!StringsKt.isBlank(str));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // A null Editable also disables the commit button.
        if (unit == null) {
            verifyInputBinding.verifyCommitLL.setEnabled(false);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }
}
