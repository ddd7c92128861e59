/*
 * Watches the phone input field and enables the submit button only while it holds non-whitespace
 * text.
 */
package phone.login;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class PhoneInputWatcher implements TextWatcher {

    public final PhoneInputHolder holder;

    public PhoneInputWatcher(PhoneInputHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Unit unit;
        PhoneInputHolder holder = this.holder;
        if (editable != null) {
            CharSequence string = editable.toString();
            if (string == null) {
                unit = null;
            } else {
                holder.submitButton.setEnabled(!StringsKt.isBlank(string));
                unit = Unit.INSTANCE;
            }
        } else {
            unit = null;
        }
        // unit is left null when there is no text to judge, and the button is then disabled.
        if (unit == null) {
            holder.submitButton.setEnabled(false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }
}
