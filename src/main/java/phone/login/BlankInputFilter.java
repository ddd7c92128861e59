/*
 * Rejects insertions that are entirely whitespace. Returning "" drops the inserted text, and
 * returning null keeps it unchanged.
 */
package phone.login;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;

public final class BlankInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source == null) { return null; }
        return StringsKt.isBlank(source) ? "" : null;
    }
}
