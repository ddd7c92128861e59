package phonelogin.ui;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;

public final class BlankInputFilter implements InputFilter {
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int i2, int i3, Spanned spanned, int i4, int i5) {
        boolean z = false;
        // A whitespace-only or empty insertion becomes "". Returning null keeps the typed text
        // unchanged.
        if (charSequence != null && StringsKt.isBlank(charSequence)) {
            z = true;
        }
        if (z) {
            return "";
        }
        return null;
    }
}
